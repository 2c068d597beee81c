/*
 * Models one bytecode instruction as a node in the control-flow graph used to rebuild source.
 * Successors sit in nextInstructionList, each with the branch value that selects it at the same
 * index of onValueList, and predecessors sit in referringInstructionList. getBranch,
 * getNextInstructionForValue and theNextInstruction read these links back. init clears the
 * per-pass analysis state, and integrateLocals merges the local-variable view arriving along each
 * incoming flow into this node's LocalVariableTable. type is compared by reference against string
 * literals throughout, so it must hold those same literal constants.
 */
package org.apache.tools.analyzer;

import java.util.Stack;

import org.apache.tools.analyzer.structures.Pair;

/**
 * Instructions.
 * 
 */
public class Instruction
{
    /**
     * Identifies the instruction in printed output. allBranchesSame compares successors by it, and
     * the default constructor leaves it at -1.
     */
    public int                 location;
    /**
     * The instruction constant
     */
    public int                 opcode;

    /**
     * Instruction type (NONBRANCH, CONDBRANCH, UNCONDBRANCH, JSR, MULTIBRANCH)
     */
    public String              type;

    /**
     * If a branch, target location
     */
    public int                 target;

    public boolean             wide;

    /**
     * The number of places targeting this instruction.
     */
    public int                 targetCount;

    /**
     * Entry i is the successor chosen on the value at index i of onValueList, so the two lists
     * must grow together, as addNextInstruction makes them.
     */
    public UniqueVector        nextInstructionList;
    public ExpandableArray     onValueList;

    /**
     * Each predecessor is kept once, by identity. anyFollowingHaveMultipleEntrys reads the size of
     * this list on successors to find join points.
     */
    public UniqueVector        referringInstructionList;

    /**
     * A vector of Pair objects where x = expected value, y = target.
     */
    public UniqueVector        multiTargets;
    public CodeBlock           enclosingCodeBlock;

    /**
     * The fields from here to operandIPush are per-pass state that init resets; the graph links
     * above survive it.
     */
    public Stack               inStack = null;
    public Stack               outStack = null;
    public LocalVariableTable  localTable = null;

    public boolean             processed = false;
    public Statement           statement = null;
    public Operand             operandIPush = null;

    /**
     * A non-negative saveLabel makes generatesStatement true and lets makeSaveStatement emit a
     * statement built with saveInit.
     */
    public int                 saveLabel = -1;
    public String              saveInit = "";

    /**
     * Text constant if available
     */
    public String              constant;

    /**
     * Placeholder node: location, opcode and target are all -1 and the type is NONBRANCH.
     */
    public Instruction()
    {
        this(-1, -1, "NONBRANCH", -1, false);
    }

    public Instruction(int location, int opcode, String type, int target, boolean wide)
    {
        this.location = location;
        this.opcode = opcode;
        this.type = type;
        this.target = target;
        this.wide = wide;

        targetCount = 0;
        enclosingCodeBlock = null;
        // Every constructor passes through here, so the link lists are never null. multiTargets is
        // set only by the multi-target constructor.
        nextInstructionList = new UniqueVector(1, 1);
        referringInstructionList = new UniqueVector(1, 1);
        onValueList = new ExpandableArray();
    }

    public Instruction(int location, int opcode, String type, UniqueVector multiTargets, boolean wide)
    {
        // target is 0 here; the per-case targets live in multiTargets, which toString lists for
        // MULTIBRANCH.
        this(location, opcode, type, 0, wide);
        this.multiTargets = multiTargets;
        this.enclosingCodeBlock = null;
    }

    /**
     * @param nextIns
     *            Next instruction
     * @param onValue
     *            Value that will cause next to be taken
     */
    public void addNextInstruction(Instruction nextIns, int onValue)
    {
        // Successors of other types are deduplicated by identity. A MULTIBRANCH may record the
        // same successor several times, so that every case value keeps its own onValueList entry:
        // two case values leading to one instruction give two entries.
        if(type != "MULTIBRANCH")
        {
            for(int i = 0; i < nextInstructionList.size(); i++)
            {
                if(((Instruction)nextInstructionList.elementAt(i)).equals(nextIns))
                {
                    return;
                }
            }
        }

        nextInstructionList.addElement(nextIns);
        onValueList.add(onValue);
    }

    public void addReferringInstruction(Instruction referringIns)
    {
        // This is only a debug print; the instruction is still added below.
        if(referringIns.type == "UNCONDBRANCH")
        {
            AnalyzerUtilities.p("uncondbranch added");
        }

        // check to see if it is already in the list
        for(int i = 0; i < referringInstructionList.size(); i++)
        {
            if(((Instruction)referringInstructionList.elementAt(i)).equals(referringIns))
            {
                return;
            }
        }

        referringInstructionList.addElement(referringIns);
    }

    /**
     * Successors are compared by location, so distinct objects at one location count as the same.
     * Zero or one successor gives true.
     */
    public boolean allBranchesSame()
    {
        // true if all nexts == nexts[0]

        if(nextInstructionList.size() <= 1)
        {
            return true;
        }

        int target = ((Instruction)nextInstructionList.elementAt(0)).location;

        for(int i = 0; i < nextInstructionList.size(); i++)
        {
            if(((Instruction)nextInstructionList.elementAt(i)).location != target)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * True when some successor has more than one predecessor, that is, a point where flows join.
     */
    public boolean anyFollowingHaveMultipleEntrys()
    {
        for(int i = 0; i < nextInstructionList.size(); i++)
        {
            if(((Instruction)nextInstructionList.elementAt(i)).referringInstructionList.size() > 1)
            {
                return true;
            }
        }
        return false;
    }

    private String description()
    {
        if(type == "NONBRANCH")
        {
            return "";
        }

        return type;
    }

    /**
     * Compares by identity. Because the parameter is an Instruction, this overloads Object.equals
     * rather than overriding it; a call through an Object reference reaches Object.equals, which
     * also compares identity.
     */
    public boolean equals(Instruction that)
    {
        return that == this;
    }

    /**
     * A statement counts unless its action is NEVER. A pending save label counts even when there
     * is no statement.
     */
    public boolean generatesStatement()
    {
        if(statement != null && statement.action != "NEVER")
        {
            return true;
        }

        if(saveLabel >= 0)
        {
            return true;
        }

        return false;
    }

    public Instruction getBranch(boolean taken) throws DecompilerException
    {
        if(type != "CONDBRANCH")
        {
            // illegal call to get branch; not a branch
            throw new DecompilerException(1881);
        }

        // A conditional branch needs exactly two successors, the first recorded with value 102.
        // taken false returns entry 0, true returns entry 1.
        if(onValueList.size() != 2)
        {
            // illegal branch; wrong number of links
            throw new DecompilerException(1882);
        }

        if(onValueList.get(0) != 102)
        {
            // illegal branch; unexpected first value
            throw new DecompilerException(1883);
        }

        return (Instruction)nextInstructionList.elementAt(taken ? 1 : 0);
    }

    /**
     * @param i
     *            Value that selects the branch
     * 
     * @return Next instruction taken on that value
     * 
     * @throws DecompilerException
     *             If no branch is taken on that value
     */
    public Instruction getNextInstructionForValue(int i) throws DecompilerException
    {
        // Returns the first successor recorded with value i, so with duplicate values the earlier
        // entry wins; an unmatched value throws.
        for(int j = 0; j < onValueList.size(); j++)
        {
            if(onValueList.get(j) == i)
            {
                return (Instruction)nextInstructionList.elementAt(j);
            }
        }

        throw new DecompilerException(8302);
    }

    public int getTarget()
    {
        return target;
    }

    /**
     * Resets analysis state so the graph can be walked again. Successors, predecessors, saveLabel
     * and constant are kept.
     */
    public void init()
    {
        inStack = null;
        outStack = null;
        localTable = null;
        processed = false;
        statement = null;
        operandIPush = null;
    }

    /**
     * Integrate this flow's knowledge of a local with another incoming flows.
     */
    private void integrate(LocalDescriptor fromDesc, LocalDescriptor oldDesc, int slot) throws DecompilerException
    {
        // No descriptor exists here yet, so this is the first flow to bring the slot, and a join
        // descriptor wrapping the incoming one is stored. integrateLocals only passes slots held
        // by one of the two tables, so both being null is reported rather than expected.
        if(oldDesc == null)
        {
            if(fromDesc != null)
            {
                LocalDescriptor newDescriptor = new LocalDescriptor(fromDesc, slot, this);
                localTable.setAtSlot(newDescriptor, slot);
            }
            else
            {
                Decompiler.report("Invalid local table state");
            }
        }
        else
        {
            // On a later flow, the incoming descriptor joins the existing one's elements unless it
            // is that same descriptor or is already listed. A slot missing from the incoming table
            // leaves the old entry untouched.
            if(fromDesc != null)
            {
                if(fromDesc == oldDesc)
                {
                    return;
                }

                if(oldDesc.contains(fromDesc))
                {
                    return;
                }

                oldDesc.addElement(fromDesc);
            }
        }
    }

    /**
     * Called once per incoming flow. On the first call the table is created empty, so every slot
     * of fromTable becomes a new join descriptor.
     */
    public void integrateLocals(LocalVariableTable fromTable) throws DecompilerException
    {
        if(localTable == null)
        {
            // for first branch
            localTable = new LocalVariableTable();
        }

        // Builds the union of slots, incoming ones first. For example, incoming slots 1,2 and
        // existing slots 2,3 give 1,2,3: slot 1 gets a new descriptor, slot 2 merges, and slot 3
        // is left alone.
        ExpandableArray slots = new ExpandableArray();

        for(int i = 0; i < fromTable.size(); i++)
        {
            LocalDescriptor fromDesc = fromTable.getIndex(i);
            slots.add(fromDesc.slot);
        }

        for(int i = 0; i < localTable.size(); i++)
        {
            LocalDescriptor oldDesc = localTable.getIndex(i);
            int slot = oldDesc.slot;

            if(!slots.contains(slot))
            {
                slots.add(slot);
            }
        }

        for(int i = 0; i < slots.size(); i++)
        {
            int slot = slots.get(i);
            LocalDescriptor fromDesc = fromTable.getSlot(slot);
            LocalDescriptor oldDesc = localTable.getSlot(slot);
            // Both branches yield the slot value itself, since getSlot matched on it. Reading the
            // non-null side avoids dereferencing null.
            int slotToUse;
            if(fromDesc == null)
            {
                slotToUse = oldDesc.slot;
            }
            else
            {
                slotToUse = fromDesc.slot;
            }
            integrate(fromDesc, oldDesc, slotToUse);
        }
    }

    /**
     * Justify a string left, pad with spaces to width characters
     * 
     * @param str
     *            The String to justify
     * @param width
     *            The width
     * 
     * @return The String justified
     */
    private String justify(String str, int width)
    {
        // Pads with spaces or truncates to exactly width characters: "ab" at width 4 gives "ab  ",
        // and "abcdef" gives "abcd".
        int M = str.length();
        char[] res = new char[width];

        for(int j = 0; j < width; j++)
        {
            res[j] = ' ';
        }

        char[] chars = new char[M];
        str.getChars(0, M, chars, 0);

        for(int j = 0; (j < M) && (j < width); j++)
        {
            res[j] = chars[j];
        }

        return new String(res);
    }

    /**
     * Returns the number of statements added to into: 0 without a save label, otherwise 1. A label
     * with no recorded pushed operand throws.
     */
    public int makeSaveStatement(UniqueVector into, String suffix) throws DecompilerException
    {
        if(saveLabel < 0)
        {
            return 0;
        }

        if(operandIPush == null)
        {
            throw new DecompilerException(12101);
        }

        Statement.putLocalStatic(into, saveLabel, operandIPush, this, saveInit, suffix);

        return 1;
    }

    public void print()
    {
        AnalyzerUtilities.p(toString());
    }

    /**
     * Lists each successor as its location followed by the selecting value in parentheses, in
     * onValueList order.
     */
    public String targets()
    {
        String str = "";
        for(int i = 0; i < nextInstructionList.size(); i++)
        {
            Instruction next = (Instruction)nextInstructionList.elementAt(i);
            str = str + " " + next.location + "(" + onValueList.get(i) + ")";
        }

        return str;
    }

    /**
     * Gives the successor only when there is exactly one; zero or several successors give null.
     */
    public Instruction theNextInstruction()
    {
        if(nextInstructionList.size() == 1)
        {
            return (Instruction)nextInstructionList.elementAt(0);
        }
        else
        {
            return null;
        }
    }

    public String toString()
    {
        // format an instruction with its location number

        String opcStr;
        String destination = "";

        // Opcodes outside the name table print as other; known names lose their first four
        // characters.
        if(opcode >= OpcData.opcNames.length || opcode < 0)
        {
            opcStr = "other";
        }
        else
        {
            // get the opcode desc string, strip the leading OPC_
            opcStr = OpcData.opcNames[opcode];
            opcStr = opcStr.substring(4, opcStr.length());
        }

        opcStr = justify(opcStr, 20);
        opcStr = DecompilerLibrary.makeReadable(opcStr);

        if(statement != null)
        {
            if(statement.constantOrName == null)
            {
                destination = "";
            }
            else
            {
                destination = statement.constantOrName.toString();
            }
        }

        // The destination text is chosen by priority, lowest first: the statement's constant or
        // name, then the constant field, then a non-negative branch target, then the full case
        // list of a MULTIBRANCH. The text null is cleared only when there is no constant.
        if(constant != null)
        {
            destination = constant;
        }
        else if(destination.equals("null"))
        {
            destination = "";
        }

        if(type == "CONDBRANCH" || type == "UNCONDBRANCH" || type == "JSR")
        {
            if(target >= 0)
            {
                destination = "target: " + target;
            }
        }

        if(type == "MULTIBRANCH")
        {
            destination = "targets: ";

            for(int i = 0; i < multiTargets.size(); i++)
            {
                Pair myPair = (Pair)multiTargets.elementAt(i);
                destination += myPair.x + " -> " + myPair.y + " ";
            }
        }

        destination = DecompilerLibrary.makeReadable(destination);

        // The location is padded to four characters and the opcode name to twenty, so printed
        // instructions line up in columns.
        return ("// " + justify(String.valueOf(location), 4) + " " + opcStr + destination);
    }

    public void whatYouPush(Operand what)
    {
        // remember only the first operand this instruction pushes

        if(operandIPush == null)
        {
            operandIPush = what;
        }
    }

}
