/*
 * Opens the archive with Zip.ENCODING for entry names and, for each entry, makes the folder or
 * writes the file under the target folder, then sets the file's time from the entry; the archive
 * is closed even on failure.
 */
package org.apache.tools.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * Recreates the entries of an archive written by {@link Zip} under a folder.
 */
public class UnZip {

 public void upzip(String archive, String folder) throws IOException {
  ZipFile zip = new ZipFile(new File(archive), Zip.ENCODING);
  try {
   for (Enumeration<ZipEntry> entries = zip.getEntries(); entries.hasMoreElements();) {
    ZipEntry entry = entries.nextElement();
    File target = new File(folder, entry.getName());
    if (entry.isDirectory()) {
     target.mkdirs();
     continue;
    }
    // A file entry may come before any entry for its folder, so the parents are made here.
    target.getParentFile().mkdirs();
    InputStream in = zip.getInputStream(entry);
    OutputStream out = new FileOutputStream(target);
    try {
     in.transferTo(out);
    } finally {
     out.close();
     in.close();
    }
    // Done after the stream is closed, once no more bytes go to the file.
    target.setLastModified(entry.getTime());
   }
  } finally {
   zip.close();
  }
 }
}
