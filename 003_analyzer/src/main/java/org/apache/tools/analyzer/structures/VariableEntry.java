package org.apache.tools.analyzer.structures;

/**
 * One local variable row: a pc range, name index, type index and slot.
 */
class VariableEntry {

    /** Start PC */
    public int startPC;

    /** Length */
    public int length;

    /** Name index */
    public int nameIndex;

    /** Type index */
    public int typeIndex;

    /** Slot */
    public int slot;

}
