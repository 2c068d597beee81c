/*
 * A growable list of ints with linear search, used to collect the bytecode references that Decoder
 * finds.
 */
package org.apache.tools.analyzer;

/**
 * A list of ints that grows as values are added.
 */
public class ExpandableArray
{
    private int[] values = new int[16];
    private int   count  = 0;

    public void add(int value)
    {
        // Capacity starts at 16 and doubles, so the 17th add grows the array to 32.
        if (count == values.length)
            values = java.util.Arrays.copyOf(values, count * 2);
        values[count++] = value;
    }

    public int get(int index)
    {
        // Without this check, indexes between count and capacity would return unset zeros.
        if (index >= count)
            throw new ArrayIndexOutOfBoundsException(index);
        return values[index];
    }

    public int size()
    {
        return count;
    }

    public boolean contains(int value)
    {
        for (int i = 0; i < count; i++)
            if (values[i] == value)
                return true;
        return false;
    }
}
