package org.apache.tools.zip.demo;

import org.apache.tools.zip.Zip;

/** The demo's name for {@link Zip}: zip(folder, archive) zips a folder into an archive. */
public class DeCompressBook extends Zip {
}
