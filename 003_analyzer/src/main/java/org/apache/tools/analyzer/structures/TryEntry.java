package org.apache.tools.analyzer.structures;

import org.apache.tools.analyzer.ExpandableArray;
import org.apache.tools.analyzer.Instruction;
import org.apache.tools.analyzer.UniqueVector;

/**
 * One protected range with its handlers. Further catch types for the same range are added through
 * addCatchType.
 */
public class TryEntry {

    /** Start PC */
    public int startPC;

    /** Inactive PC */
    public int inactivePC;

    /** Handler starts */
    public ExpandableArray handlerInstructions;

    /** Catch types */
    public UniqueVector catchTypes;

    /** First instruction */
    public Instruction firstInstruction = null;

    /** First instruction of the first handler */
    public Instruction firstHandlerFirstInstruction = null;

    /** Try block size */
    public int size;

    /** Start of the finally handler */
    public int finallyStart = -1;

    /** Synch handler */
    public boolean synch = false;

    /** mayBeWrapper */
    public boolean mayBeWrapper = false;

    /** Finally handler processed */
    public boolean finallyProcessed;

    /**
     * Starts with exactly one handler and one catch type. size is the range length: start 4 and
     * end 20 give 16.
     */
    public TryEntry(int sPC, int iPC, int hPC, String cType) {

        catchTypes = new UniqueVector();

        handlerInstructions = new ExpandableArray();

        startPC = sPC;

        inactivePC = iPC;

        handlerInstructions.add(hPC);

        catchTypes.addElement(cType);

        size = iPC - sPC;

    }

    public void addCatchType(String cType) {
        catchTypes.addElement(cType);
    }

}
