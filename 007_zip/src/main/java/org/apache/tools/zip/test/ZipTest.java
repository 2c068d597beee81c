/*
 * Calls zip with a hard-coded source folder then an archive path; an exception is printed, not
 * rethrown.
 */
package org.apache.tools.zip.test;

import org.apache.tools.zip.Zip;

public class ZipTest {

 public static void main(String[] argv) {

  Zip zipper=new Zip();
  try{

   zipper.zip("J:\\实时支付系统\\","J:\\实时支付系统1.zip");
  } catch(Exception ex) {
   ex.printStackTrace();
  }
 }

}
