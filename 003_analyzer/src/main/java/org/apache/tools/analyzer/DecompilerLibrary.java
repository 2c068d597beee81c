package org.apache.tools.analyzer;

import org.apache.tools.analyzer.structures.Pair;
import org.apache.tools.analyzer.structures.TryEntry;

/**
 * Static helpers of the decompiler.
 */
public class DecompilerLibrary
{
    public static int getOneByte(byte[] code, int at)
    {
        return code[at] & 0xff;
    }

    public static int getOneByteSigned(byte[] code, int at)
    {
        return code[at];
    }

    public static int getTwoByte(byte[] code, int at)
    {
        return ((code[at] & 0xff) << 8) | (code[at + 1] & 0xff);
    }

    public static int getTwoByteSigned(byte[] code, int at)
    {
        return (short) getTwoByte(code, at);
    }

    public static int getFourByteSigned(byte[] code, int at)
    {
        return (getTwoByte(code, at) << 16) | getTwoByte(code, at + 2);
    }

    /**
     * Reads a tableswitch at location (offsets from code start): one Pair per case (value, offset),
     * the default last with value 0. Returns the location after the instruction.
     */
    public static int handle170(byte[] code, int location, UniqueVector matches)
    {
        int at = (location + 4) & ~3;
        int dflt = getFourByteSigned(code, at);
        int low = getFourByteSigned(code, at + 4);
        int high = getFourByteSigned(code, at + 8);
        at += 12;
        for (int v = low; v <= high; v++, at += 4)
            matches.addElement(new Pair(v, getFourByteSigned(code, at)));
        matches.addElement(new Pair(0, dflt));
        return at;
    }

    /**
     * Reads a lookupswitch the same way as handle170.
     */
    public static int handle171(byte[] code, int location, UniqueVector matches)
    {
        int at = (location + 4) & ~3;
        int dflt = getFourByteSigned(code, at);
        int count = getFourByteSigned(code, at + 4);
        at += 8;
        for (int i = 0; i < count; i++, at += 8)
            matches.addElement(new Pair(getFourByteSigned(code, at), getFourByteSigned(code, at + 4)));
        matches.addElement(new Pair(0, dflt));
        return at;
    }

    public static void handleBadInstruction(byte[] code, int length, int location, int opCode)
    {
        Decompiler.report("Unknown opcode " + opCode + " at " + location + " of " + length);
    }

    /**
     * Appends one listing line per instruction.
     */
    public static void showInstructionList(UniqueVector into, UniqueVector instructions)
    {
        if (instructions == null)
            return;
        for (int i = 0; i < instructions.size(); i++)
            into.addElement(instructions.elementAt(i).toString());
    }

    public static void dumpTryEntrys(UniqueVector tryEntrys)
    {
        for (int i = 0; i < tryEntrys.size(); i++)
        {
            TryEntry t = (TryEntry) tryEntrys.elementAt(i);
            AnalyzerUtilities.p("Try " + t.startPC + "-" + t.inactivePC + " catches " + t.catchTypes + " finally " + t.finallyStart);
        }
    }

    /**
     * Escapes s for a Java string literal.
     */
    public static String makeReadable(String s)
    {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            b.append(c == '\'' ? "'" : escape(c));
        }
        return b.toString();
    }

    private static String escape(char c)
    {
        switch (c)
        {
            case '\b': return "\\b";
            case '\t': return "\\t";
            case '\n': return "\\n";
            case '\f': return "\\f";
            case '\r': return "\\r";
            case '"':  return "\\\"";
            case '\'': return "\\'";
            case '\\': return "\\\\";
        }
        if (c < 32 || c > 126)
            return String.format("\\u%04x", (int) c);
        return String.valueOf(c);
    }

    /**
     * A char literal, e.g. 'a' or '\n'.
     */
    public static String asChar(char c)
    {
        return "'" + (c == '"' ? "\"" : escape(c)) + "'";
    }

    /**
     * The type of a constant-pool value, as one of the literals Type compares with ==.
     */
    public static String getType(Object value)
    {
        if (value instanceof Integer)
            return "int";
        if (value instanceof Float)
            return "float";
        if (value instanceof Long)
            return "long";
        if (value instanceof Double)
            return "double";
        return "java/lang/String";
    }

    /**
     * "Double.NaN", "Float.POSITIVE_INFINITY" and the like for a value no literal writes, else null.
     */
    public static String nonFinite(Object value, String type)
    {
        double d = value instanceof Number ? ((Number) value).doubleValue() : 0;
        if (Double.isNaN(d))
            return type + ".NaN";
        if (Double.isInfinite(d))
            return type + (d > 0 ? ".POSITIVE_INFINITY" : ".NEGATIVE_INFINITY");
        return null;
    }

    /**
     * True for a constant that can stand for a boolean: 0, 1 or the untyped zero.
     */
    public static boolean zeroOrOne(Operand op)
    {
        if (op.oper != "CONSTANT")
            return false;
        if (op.constantOrName == "Zero")
            return true;
        if (!(op.constantOrName instanceof Integer))
            return false;
        int v = ((Integer) op.constantOrName).intValue();
        return v == 0 || v == 1;
    }

    /**
     * The parameter types of "owner.name:descriptor", in order.
     */
    public static UniqueVector getMethodParameterVector(String ownerNameDesc)
    {
        UniqueVector v = new UniqueVector();
        AnalyzerUtilities.getMethodParameters(ownerNameDesc.substring(ownerNameDesc.indexOf(':') + 1), v);
        return v;
    }

    /**
     * "owner.name:desc" gives "name:desc", "owner.name" gives "name".
     */
    public static String removeClass(String s)
    {
        return s.substring(s.indexOf('.') + 1);
    }

    /**
     * "owner.name" gives "owner".
     */
    public static String removeMethodOrField(String s)
    {
        int dot = s.indexOf('.');
        return dot < 0 ? s : s.substring(0, dot);
    }
}
