package org.apache.tools.analyzer;

import org.apache.tools.analyzer.structures.Pair;

/**
 * Static helpers of the decompiler. The byte readers and the switch-table readers are real; the
 * other members are placeholders finished by the decompile issue.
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
    }

    public static void showInstructionList(UniqueVector into, UniqueVector instructions)
    {
    }

    public static void dumpTryEntrys(UniqueVector tryEntrys)
    {
    }

    public static String makeReadable(String s)
    {
        return s;
    }

    public static String asChar(char c)
    {
        return String.valueOf(c);
    }

    public static String getType(Object value)
    {
        return null;
    }

    public static boolean zeroOrOne(Operand op)
    {
        return false;
    }

    public static UniqueVector getMethodParameterVector(String ownerNameDesc)
    {
        return new UniqueVector();
    }

    public static String removeClass(String s)
    {
        return s;
    }

    public static String removeMethodOrField(String s)
    {
        return s;
    }
}
