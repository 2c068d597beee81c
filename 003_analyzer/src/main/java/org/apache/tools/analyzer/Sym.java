package org.apache.tools.analyzer;

/**
 * One type read from a descriptor: its name, its array depth and whether it is a class type.
 */
public class Sym
{
    public String  string;
    public int     nBrackets;
    public boolean isObject;

    public Sym(String string, int nBrackets, boolean isObject)
    {
        this.string = string;
        this.nBrackets = nBrackets;
        this.isObject = isObject;
    }
}
