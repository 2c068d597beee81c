package org.apache.tools.analyzer;

/**
 * Base of the expression and statement nodes. Placeholder: only what compiling needs; the
 * renderers are finished by the decompile issue.
 */
public abstract class ProgramElement
{
    public String       oper;
    public Object       constantOrName;
    public UniqueVector operands;
    public Instruction  genInstruction;
    public UniqueVector argTypeVector;
    public String       arrayInstructionType;

    public static String removeBrackets(String type)
    {
        return type;
    }

    protected String buildInvoke(boolean virtual, UniqueVector args, String ownerDotName, String nameColonDesc,
            UniqueVector argTypes, boolean flag) throws DecompilerException
    {
        return null;
    }

    protected String newInitialize(UniqueVector args, UniqueVector argTypes, String className) throws DecompilerException
    {
        return null;
    }

    protected String newArray(UniqueVector dims, String arrayType) throws DecompilerException
    {
        return null;
    }

    protected String getStaticFieldName(String ownerDotField)
    {
        return ownerDotField;
    }

    protected String getFieldObjectReference(Operand obj, String owner) throws DecompilerException
    {
        return null;
    }
}
