package org.apache.tools.analyzer;

public class Decoder
{
    public ExpandableArray decode(byte[] code, int length, boolean flag)
    {
        return null;
    }
}
