package org.apache.tools.analyzer;

import java.util.Vector;

/**
 * Names and imports of the class being decompiled. Placeholder: finished by the decompile issue.
 */
public class NameMgr
{
    public static void initialize(boolean lowercaseSomeClasses, boolean lowercaseMostClasses)
    {
    }

    public static void usingOnly(String name, int kind)
    {
    }

    public static String useConvert(String name, int kind)
    {
        return name;
    }

    public static Vector getImports()
    {
        return new Vector();
    }
}
