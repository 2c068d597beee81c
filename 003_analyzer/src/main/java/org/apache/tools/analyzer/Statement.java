package org.apache.tools.analyzer;

import java.util.Vector;

/**
 * A statement node. Placeholder: only what compiling needs; finished by the decompile issue.
 */
public class Statement extends ProgramElement
{
    public String action;
    public String fullMethodName;
    public String fieldType;

    public Statement(String oper, Object constantOrName, Operand a1, Operand a2, String action, Instruction gen)
    {
        this.oper = oper;
        this.constantOrName = constantOrName;
        this.action = action;
        this.genInstruction = gen;
        operands = new UniqueVector();
        if (a1 != null)
            operands.addElement(a1);
        if (a2 != null)
            operands.addElement(a2);
    }

    public Statement(String oper, Object constantOrName, UniqueVector args, String action, Instruction gen)
    {
        this.oper = oper;
        this.constantOrName = constantOrName;
        this.action = action;
        this.genInstruction = gen;
        operands = args;
    }

    public Operand get(int i)
    {
        return (Operand) operands.elementAt(i);
    }

    public void replaceOperand(Operand op)
    {
    }

    public void markNever() throws DecompilerException
    {
        action = "NEVER";
    }

    public void markOperandsNever() throws DecompilerException
    {
    }

    public void touch(boolean flag) throws DecompilerException
    {
    }

    public void setNewInitialize(UniqueVector args, UniqueVector argTypes) throws DecompilerException
    {
    }

    public Vector makeStatement() throws DecompilerException
    {
        return new Vector();
    }

    public static void putLocalStatic(UniqueVector into, int saveLabel, Operand value, Instruction instr,
            String init, String tabs) throws DecompilerException
    {
    }
}
