package org.apache.tools.analyzer.info;

import org.apache.tools.analyzer.Instruction;
import org.apache.tools.analyzer.LocalDescriptor;
import org.apache.tools.analyzer.Type;
import org.apache.tools.analyzer.structures.Parameter;

/**
 * Names and types of a method's local variables. Placeholder: finished by the decompile issue.
 */
public class LocalVariableInfo
{
    public static void initialize(MethodInfo method, Parameter[] parameters)
    {
    }

    public static void set(LocalDescriptor descriptor, Instruction instr, String hint)
    {
    }

    public static void used(LocalDescriptor descriptor, Instruction instr, String hint)
    {
    }

    public static void locateInitializers()
    {
    }

    public static String getLocalName(int slot, Instruction instr)
    {
        return null;
    }

    public static Type getLocalType(int slot, Instruction instr)
    {
        return null;
    }
}
