/*
 * Passes upzip the archive path first and the target folder second, both hard-coded, and prints
 * any exception.
 */
package org.apache.tools.zip.test;

import org.apache.tools.zip.UnZip;

public class UnZipTest {

 public static void main(String[] argv) {

  UnZip unzipper=new UnZip();
  try{

   unzipper.upzip("J:\\实时支付系统1.zip","J:\\ZIP\\");
  } catch(Exception ex) {
   ex.printStackTrace();
  }
 }

}
