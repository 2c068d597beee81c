package org.apache.tools.analyzer.structures;

/**
 * One exception table row. inactivePC is the exclusive end of the covered range.
 */
public class MACodeHandlerEntry {

    /** Start PC */
    public int startPC;

    /** Inactive PC */
    public int inactivePC;

    /** Handler PC */
    public int handlerPC;

    /** Catch type index */
    public int catchTypeIndex;

}
