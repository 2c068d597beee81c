package org.apache.tools.analyzer.structures;

/**
 * Base for attributes nested inside a Code entry. Subclasses fill in byteCount themselves.
 */
public class MACodeAttribute {

    /** Name index */
    public int nameIndex;

    /** Byte count */
    public int byteCount;

}
