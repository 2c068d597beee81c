package org.apache.tools.analyzer;

/**
 * Base of the expression and statement nodes, with the renderers both share. Call arguments are
 * stored as popped, last argument first and the receiver after them; array dimensions likewise.
 */
public abstract class ProgramElement
{
    public String       oper;
    public Object       constantOrName;
    public UniqueVector operands;
    public Instruction  genInstruction;
    public UniqueVector argTypeVector;
    public String       arrayInstructionType;

    /**
     * "int[][]" gives "int".
     */
    public static String removeBrackets(String type)
    {
        while ( type.endsWith("[]") )
            type = type.substring(0, type.length() - 2);
        return type;
    }

    /**
     * A primitive type asks an operand to print itself as that type, e.g. the constant 1 as true;
     * other types ask only a local of type Object, for a cast.
     */
    protected static String valueOf(Operand op, String type) throws DecompilerException
    {
        // a local known only as Object (e.g. only ever null) is cast to the class wanted
        boolean objectLocal = op.oper == "GETLOCAL" && op.getMyType().getResolvedType().equals("java/lang/Object");
        if ( type != null && (!AnalyzerUtilities.isBasicType(type) && !objectLocal || type.equals("void")) )
            type = null;
        return op.output(null, type);
    }

    /**
     * The arguments in source order, args.elementAt(0) being the last one.
     */
    private static String argumentList(UniqueVector args, int count, UniqueVector argTypes) throws DecompilerException
    {
        String s = "";
        for ( int i = count - 1; i >= 0; i-- )
        {
            String type = null;
            if ( argTypes != null && argTypes.size() == count )
                type = (String) argTypes.elementAt(count - 1 - i);
            s += valueOf((Operand) args.elementAt(i), type) + (i > 0 ? ", " : "");
        }
        return "(" + s + ")";
    }

    /**
     * A call: static ones are qualified by their class unless it is this class; a constructor
     * call on this is this(...) or super(...); invokespecial of another class's method on this is
     * super.name(...). ownerDotName names the method, so nameColonDesc is not needed, and a call
     * reads the same as a statement (asStatement) or inside an expression.
     */
    protected String buildInvoke(boolean virtual, UniqueVector args, String ownerDotName, String nameColonDesc,
            UniqueVector argTypes, boolean asStatement) throws DecompilerException
    {
        String owner = DecompilerLibrary.removeMethodOrField(ownerDotName);
        String name = DecompilerLibrary.removeClass(ownerDotName);
        if ( !virtual )
        {
            String prefix = owner.equals(Decompiler.getClassName()) ? "" : NameMgr.useConvert(owner, 1) + ".";
            return prefix + name + argumentList(args, args.size(), argTypes);
        }
        Operand receiver = (Operand) args.elementAt(args.size() - 1);
        String list = argumentList(args, args.size() - 1, argTypes);
        boolean special = genInstruction != null && genInstruction.opcode == 183;
        if ( receiver.isThis() )
        {
            boolean own = owner.equals(Decompiler.getClassName());
            if ( name.equals("<init>") )
                return (own ? "this" : "super") + list;
            if ( special && !own )
                return "super." + name + list;
            return "this." + name + list;
        }
        if ( name.equals("<init>") )
            return "new " + NameMgr.useConvert(owner, 1) + list;
        return valueOf(receiver, owner) + "." + name + list;
    }

    protected String newInitialize(UniqueVector args, UniqueVector argTypes, String className) throws DecompilerException
    {
        return "new " + className + argumentList(args, args.size(), argTypes);
    }

    /**
     * "int[][]" with dimensions [3, 2] gives "new int[2][3]"; dimensions not given stay "[]".
     */
    protected String newArray(UniqueVector dims, String arrayType) throws DecompilerException
    {
        String base = removeBrackets(arrayType);
        int brackets = (arrayType.length() - base.length()) / 2;
        String s = "new " + base;
        for ( int i = dims.size() - 1; i >= 0; i-- )
            s += "[" + valueOf((Operand) dims.elementAt(i), "int") + "]";
        for ( int i = dims.size(); i < brackets; i++ )
            s += "[]";
        return s;
    }

    /**
     * A static field of this class by its name (as an interface's static initializer is read back
     * by Decompiler.findInitSymbol), another class's qualified.
     */
    protected String getStaticFieldName(String ownerDotField)
    {
        String owner = DecompilerLibrary.removeMethodOrField(ownerDotField);
        return (owner.equals(Decompiler.getClassName()) ? "" : NameMgr.useConvert(owner, 1) + ".")
                + DecompilerLibrary.removeClass(ownerDotField);
    }

    /**
     * The object part of a field access, with its trailing ".".
     */
    protected String getFieldObjectReference(Operand object, String owner) throws DecompilerException
    {
        if ( object.isThis() )
            return "this.";
        return valueOf(object, owner) + ".";
    }
}
