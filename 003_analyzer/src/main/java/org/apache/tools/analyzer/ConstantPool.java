package org.apache.tools.analyzer;

import java.io.IOException;

/**
 * The constant pool of a class file. Entries read as: Utf8 and String as their text, numbers boxed,
 * Class as its internal name, Field/Method/InterfaceMethod refs as "owner.name:descriptor",
 * NameAndType as "name:descriptor". Index 0, the second slot of a long or double, and any index
 * out of range read as null.
 */
public class ConstantPool
{
    /** Tag of each entry; 0 where there is none. */
    public int[]     constant_tag;

    /** Value of a direct entry, or the int[] of indexes of an entry that refers to others. */
    private Object[] values;

    public ConstantPool(int count)
    {
        constant_tag = new int[count];
        values = new Object[count];
    }

    /**
     * Reads count - 1 entries. Returns false on an unknown tag, leaving the rest unread.
     */
    public boolean fill(ClassFileInputStream in, int count) throws IOException
    {
        for (int i = 1; i < count; i++) {
            int tag = in.getInt(1);
            constant_tag[i] = tag;
            switch (tag) {
            case 1:  values[i] = in.readUTF(); break;
            case 3:  values[i] = Integer.valueOf(in.getInt(4)); break;
            case 4:  values[i] = in.getFloat(); break;
            case 5:  values[i] = in.getLong(8); i++; break;
            case 6:  values[i] = in.getDouble(); i++; break;
            case 7: case 8: case 16: case 19: case 20:
                values[i] = new int[] {in.getInt(2)}; break;
            case 9: case 10: case 11: case 12: case 17: case 18:
                values[i] = new int[] {in.getInt(2), in.getInt(2)}; break;
            case 15: in.getInt(1); values[i] = new int[] {in.getInt(2)}; break;
            default:
                constant_tag[i] = 0;
                return false;
            }
        }
        return true;
    }

    public Object readConstantPoolEntry(int index)
    {
        if (index <= 0 || index >= values.length || values[index] == null)
            return null;
        if (!(values[index] instanceof int[]))
            return values[index];
        int[] refs = (int[]) values[index];
        switch (constant_tag[index]) {
        case 9: case 10: case 11:
            return readConstantPoolEntry(refs[0]) + "." + readConstantPoolEntry(refs[1]);
        case 12:
            return readConstantPoolEntry(refs[0]) + ":" + readConstantPoolEntry(refs[1]);
        case 17: case 18:
            return readConstantPoolEntry(refs[1]);
        default:
            return readConstantPoolEntry(refs[0]);
        }
    }

    public String getConstantName(int index)
    {
        Object o = readConstantPoolEntry(index);
        return o == null ? null : o.toString();
    }
}
