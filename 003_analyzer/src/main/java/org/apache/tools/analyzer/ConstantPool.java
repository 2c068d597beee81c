package org.apache.tools.analyzer;

public class ConstantPool
{
    public int[] constant_tag;

    public ConstantPool(int count)
    {
        constant_tag = new int[count];
    }

    public boolean fill(ClassFileInputStream in, int count)
    {
        return false;
    }

    public Object readConstantPoolEntry(int index)
    {
        return null;
    }

    public String getConstantName(int index)
    {
        return null;
    }
}
