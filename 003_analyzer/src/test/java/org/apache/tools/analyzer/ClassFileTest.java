/*
 * Feeds hand-built class-file bytes through ClassFileInputStream into ConstantPool and Decoder and
 * checks what they read back, plus one descriptor helper. Each write or byte group is marked with
 * the entry index or code offset it lands at, so every expected value can be traced back to the
 * bytes that produce it.
 */
package org.apache.tools.analyzer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.apache.tools.analyzer.info.MethodInfo;
import org.junit.Test;

public class ClassFileTest
{
    /**
     * Call this only after the last write: toByteArray copies the bytes written so far, and later
     * writes would not be seen.
     */
    private static ClassFileInputStream in(ByteArrayOutputStream bytes)
    {
        return ClassFileInputStream.getMyDataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void readsEveryEntryKind() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        d.writeByte(1); d.writeUTF("a/B");                            // 1
        d.writeByte(1); d.writeUTF("f");                              // 2
        d.writeByte(1); d.writeUTF("I");                              // 3
        d.writeByte(7); d.writeShort(1);                              // 4 Class
        d.writeByte(12); d.writeShort(2); d.writeShort(3);            // 5 NameAndType
        d.writeByte(9); d.writeShort(4); d.writeShort(5);             // 6 Fieldref
        d.writeByte(10); d.writeShort(4); d.writeShort(5);            // 7 Methodref
        d.writeByte(11); d.writeShort(4); d.writeShort(5);            // 8 InterfaceMethodref
        d.writeByte(8); d.writeShort(2);                              // 9 String
        d.writeByte(3); d.writeInt(-5);                               // 10 Integer
        d.writeByte(4); d.writeFloat(1.5f);                           // 11 Float
        d.writeByte(5); d.writeLong(1L << 40);                        // 12, 13 Long
        d.writeByte(6); d.writeDouble(2.5);                           // 14, 15 Double
        d.writeByte(15); d.writeByte(6); d.writeShort(7);             // 16 MethodHandle
        d.writeByte(16); d.writeShort(3);                             // 17 MethodType
        d.writeByte(18); d.writeShort(0); d.writeShort(5);            // 18 InvokeDynamic
        d.writeByte(3); d.writeInt(42);                               // 19 after them all
        // A count of 20 covers entries 1 to 19, the last being the trailing Integer, which reads
        // 42 only if each earlier kind used up exactly its own bytes.
        ConstantPool cp = new ConstantPool(20);
        assertTrue(cp.fill(in(bytes), 20));
        // Fieldref, Methodref and InterfaceMethodref all resolve to class.name:type, MethodHandle
        // follows its entry 7, MethodType gives its descriptor and InvokeDynamic only its name and
        // type; 13 and 15 are the second slots a Long and a Double take.
        Object[] expected = {null, "a/B", "f", "I", "a/B", "f:I", "a/B.f:I", "a/B.f:I", "a/B.f:I", "f",
            -5, 1.5f, 1L << 40, null, 2.5, null, "a/B.f:I", "I", "f:I", 42};
        for (int i = 0; i < expected.length; i++)
            assertEquals("entry " + i, expected[i], cp.readConstantPoolEntry(i));
        assertEquals(0, cp.constant_tag[13]);
        assertEquals("-5", cp.getConstantName(10));
        assertNull(cp.getConstantName(20));
    }

    @Test
    public void referredClassTypeTakesOneFieldType()
    {
        // Array brackets and the L...; wrapper are stripped; a method descriptor or an empty
        // string gives null.
        assertEquals("java/lang/String", AnalyzerUtilities.getReferredClassType("[[Ljava/lang/String;"));
        assertNull(AnalyzerUtilities.getReferredClassType("(Ljava/lang/String;)V"));
        assertNull(AnalyzerUtilities.getReferredClassType(""));
    }

    @Test
    public void refusesAnUnknownTag() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(2);
        // Tag 2 is no constant-pool kind, so fill returns false.
        assertFalse(new ConstantPool(3).fill(in(bytes), 3));
    }

    @Test
    public void decoderWalksOverSwitchesAndWide()
    {
        // Switch operands start at the next multiple of four after the opcode, so there are two
        // padding bytes after offset 1 and three after offset 24; wide at 44 is reached only if
        // both pads and both tables are skipped.
        byte[] code = {
            0,                                    // 0 nop
            (byte) 170, 0, 0,                     // 1 tableswitch, padded to 4
            0, 0, 0, 30, 0, 0, 0, 1, 0, 0, 0, 2,  // default, low 1, high 2
            0, 0, 0, 30, 0, 0, 0, 30,             // two offsets
            (byte) 171,                           // 24 lookupswitch, padded to 28
            0, 0, 0, 0, 0, 0, 20, 0, 0, 0, 1,     // default, one pair
            0, 0, 0, 7, 0, 0, 0, 20,
            (byte) 196, (byte) 132, 0, 1, 0, 1,   // 44 wide iinc
            (byte) 196, 21, 0, 1,                 // 50 wide iload
            (byte) 178, 0, 9,                     // 54 getstatic #9
            (byte) 187, 0, 4,                     // 57 new #4
            (byte) 185, 0, 8, 1, 0,               // 60 invokeinterface #8
            (byte) 177};                          // 65 return
        // Only getstatic, new and invokeinterface yield references, each packed as kind << 16 |
        // pool index; nop, the switches, the wide forms and return add none.
        ExpandableArray refs = new Decoder().decode(code, code.length, false);
        assertEquals(3, refs.size());
        assertArrayEquals(new int[] {MethodInfo.READ << 16 | 9, MethodInfo.CREATE << 16 | 4, MethodInfo.INTERFACE << 16 | 8},
            new int[] {refs.get(0), refs.get(1), refs.get(2)});
        // Stopping at 62 cuts into the five-byte invokeinterface at 60, and a lone opcode byte the
        // decoder rejects also gives null.
        assertNull(new Decoder().decode(code, 62, false));
        assertNull(new Decoder().decode(new byte[] {(byte) 203}, 1, false));
    }
}
