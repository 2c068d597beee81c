package org.apache.tools.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Zips every file and folder under a folder into an archive, with paths relative to that folder.
 */
public class Zip {

 /** Entry names are written in this encoding, so the Chinese names survive the round trip. */
 public static final String ENCODING = "UTF-8";

 public void zip(String folder, String archive) throws IOException {
  ZipOutputStream out = new ZipOutputStream(new File(archive));
  try {
   out.setEncoding(ENCODING);
   add(out, new File(folder), "");
  } finally {
   out.close();
  }
 }

 private void add(ZipOutputStream out, File dir, String prefix) throws IOException {
  File[] files = dir.listFiles();
  if (files == null) {
   throw new IOException("not a folder: " + dir);
  }
  for (File file : files) {
   String name = prefix + file.getName();
   if (file.isDirectory()) {
    out.putNextEntry(new ZipEntry(name + "/"));
    out.closeEntry();
    add(out, file, name + "/");
   } else {
    ZipEntry entry = new ZipEntry(name);
    entry.setTime(file.lastModified());
    out.putNextEntry(entry);
    InputStream in = new FileInputStream(file);
    try {
     in.transferTo(out);
    } finally {
     in.close();
    }
    out.closeEntry();
   }
  }
 }
}
