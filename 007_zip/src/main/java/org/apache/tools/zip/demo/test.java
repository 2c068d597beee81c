/*
 * Calls zip once with a hard-coded folder then a .zip path; any exception only prints its stack
 * trace.
 */
package org.apache.tools.zip.demo;

public class test {
 public test(){}
 public static void main(String[] args) {
  DeCompressBook zipper=new DeCompressBook();
 try{

   zipper.zip("J:\\ZIP\\","J:\\实时支付系统1.zip");
 } catch(Exception ex) {
  ex.printStackTrace();
 }

 }}
