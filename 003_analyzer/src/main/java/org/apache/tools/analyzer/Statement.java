package org.apache.tools.analyzer;

import java.util.Vector;

import org.apache.tools.analyzer.info.LocalVariableInfo;

/**
 * A statement node: what one instruction does beside pushing values. action is "ALWAYS", "MAYBE"
 * (a value that becomes a statement only when nothing uses it) or "NEVER"; like oper it is
 * compared with ==.
 */
public class Statement extends ProgramElement
{
    public String action;
    public String fullMethodName;
    public String fieldType;

    /**
     * Null operands are skipped.
     */
    public Statement(String oper, Object constantOrName, Operand firstOperand, Operand secondOperand, String action, Instruction gen)
    {
        this(oper, constantOrName, (UniqueVector) null, action, gen);
        if (firstOperand != null)
            operands.addElement(firstOperand);
        if (secondOperand != null)
            operands.addElement(secondOperand);
    }

    public Statement(String oper, Object constantOrName, UniqueVector args, String action, Instruction gen)
    {
        this.oper = oper;
        this.constantOrName = constantOrName;
        this.action = action;
        this.genInstruction = gen;
        operands = args != null ? args : new UniqueVector(2, 2);
    }

    public Operand get(int i)
    {
        return i >= 0 && i < operands.size() ? (Operand) operands.elementAt(i) : null;
    }

    /**
     * Replaces the first operand, the condition of an IF.
     */
    public void replaceOperand(Operand op)
    {
        operands.setElementAt(op, 0);
    }

    public void markNever() throws DecompilerException
    {
        action = "NEVER";
    }

    /**
     * The values this statement consumes are printed inside it, never as statements of their own.
     */
    public void markOperandsNever() throws DecompilerException
    {
        for (int i = 0; i < operands.size(); i++)
            ((Operand) operands.elementAt(i)).markNever();
    }

    public void touch(boolean dupMode) throws DecompilerException
    {
        for (int i = 0; i < operands.size(); i++)
            ((Operand) operands.elementAt(i)).touch(dupMode);
    }

    /**
     * The constructor call of a NEW: its arguments become the operands.
     */
    public void setNewInitialize(UniqueVector args, UniqueVector argTypes) throws DecompilerException
    {
        oper = "NEWINITIALIZE";
        operands = args;
        argTypeVector = argTypes;
    }

    /**
     * The lines of this statement, without indentation; none when it is NEVER or does nothing in
     * source (a monitor exit, a subroutine call or return).
     */
    public Vector makeStatement() throws DecompilerException
    {
        Vector v = new Vector();
        if (action == "NEVER")
            return v;
        String s = line();
        if (s != null)
            v.addElement(s);
        if (oper == "INVOKEVIRTUAL" && DecompilerLibrary.removeClass((String) constantOrName).equals("<init>")
                && get(operands.size() - 1).isThis())
            v.addAll(LocalVariableInfo.declarationsAfterSuper());
        return v;
    }

    private String line() throws DecompilerException
    {
        if (oper == "IF")
            return "if ( " + get(0).output(null, null) + " )";
        if (oper == "SWITCH")
            return "switch ( " + get(0).output(null, null) + " )";
        if (oper == "NEW")
            return "new " + NameMgr.useConvert((String) constantOrName, 1) + "();";
        if (oper == "NEWINITIALIZE")
            return newInitialize(operands, argTypeVector, NameMgr.useConvert((String) constantOrName, 1)) + ";";
        if (oper == "NEWARRAY") // an array nothing uses: no Java statement makes one
            return null;
        if (oper == "ARRAYSTORE")
        {
            Type t = get(2).getMyType();
            Operand access = new Operand("ARRAYACCESS", null, get(1), get(2), t, null, null);
            access.arrayInstructionType = arrayInstructionType;
            String element = t.isArrayType() ? t.arrayElementType().getResolvedType() : arrayInstructionType;
            return access.output(null, null) + " = " + valueOf(get(0), element) + ";";
        }
        if (oper == "THROW")
            return "throw " + get(0).output(null, null) + ";";
        if (oper == "RETURN")
        {
            if (get(0) != null)
                return "return " + valueOf(get(0), (String) constantOrName) + ";";
            // a static initializer may not return; its only return is its end
            return Decompiler.isStaticInit() ? null : "return;";
        }
        if (oper == "INCREMENT")
        {
            int slot = ((Integer) constantOrName).intValue();
            String name = LocalVariableInfo.getLocalName(slot, genInstruction);
            int by = ((Integer) get(0).constantOrName).intValue();
            if (by == 1)
                return name + "++;";
            if (by == -1)
                return name + "--;";
            return name + (by < 0 ? " -= " + (-by) : " += " + by) + ";";
        }
        if (oper == "PUTLOCAL")
        {
            int slot = ((Integer) constantOrName).intValue();
            String type = LocalVariableInfo.getLocalType(slot, genInstruction).getResolvedType();
            if (get(0).oper == "CATCHPARAMETER" && get(0).output(null, null).equals(LocalVariableInfo.getLocalName(slot, genInstruction)))
                return null; // the catch clause names it
            return LocalVariableInfo.getLocalName(slot, genInstruction) + " = " + valueOf(get(0), type) + ";";
        }
        if (oper == "PUTVIRTUAL")
        {
            String line = getFieldObjectReference(get(1), DecompilerLibrary.removeMethodOrField((String) constantOrName))
                    + DecompilerLibrary.removeClass((String) constantOrName) + " = " + valueOf(get(0), fieldType) + ";";
            return get(1).isThis() && LocalVariableInfo.deferUntilSuper(line) ? null : line;
        }
        if (oper == "PUTSTATIC")
            return getStaticFieldName((String) constantOrName) + " = " + valueOf(get(0), fieldType) + ";";
        if (oper == "INVOKEVIRTUAL" || oper == "INVOKESTATIC")
            return buildInvoke(oper == "INVOKEVIRTUAL", operands, (String) constantOrName, fullMethodName, argTypeVector, true) + ";";
        if (oper == "MONITOR")
            return ((Boolean) constantOrName).booleanValue() ? "synchronized ( " + get(0).output(null, null) + " )" : null;
        if (oper == "INFINITELOOP")
            return "while ( true );";
        if (oper == "JSRCALL" || oper == "JRETURN")
            return null;
        throw new DecompilerException("Unknown statement " + oper);
    }

    /**
     * One line that stores a value kept for later use in its generated local.
     */
    public static void putLocalStatic(UniqueVector into, int saveLabel, Operand value, Instruction instr,
            String init, String tabs) throws DecompilerException
    {
        String type = LocalVariableInfo.getLocalType(saveLabel, instr).getResolvedType();
        into.addElement(tabs + init + LocalVariableInfo.getLocalName(saveLabel, instr) + " = " + valueOf(value, type) + ";");
    }
}
