package org.apache.tools.zip.test;

import org.apache.tools.zip.Zip;

public class ZipTest {

 public static void main(String[] argv) {

  Zip databean=new Zip();
  try{

   // Source folder first; this archive path is the one UnZipTest passes to upzip.
   databean.zip("J:\\实时支付系统\\","J:\\实时支付系统1.zip");
  } catch(Exception ex) {
   ex.printStackTrace();
  }
 }

}
