package org.apache.tools.analyzer.structures;

/**
 * Base for method attributes. Subclasses read byteCount from the stream.
 */
public class MAEntry {

    /** Name index */
    public int nameIndex;

    /** Byte count */
    public int byteCount;

}
