package org.apache.tools.analyzer;

/**
 * A block reachable by a labelled break. Placeholder: finished by the decompile issue.
 */
public class ReachableBlock
{
    public CodeBlock block;
    public boolean   used;
    public String    label;

    public ReachableBlock(CodeBlock block, boolean makeLabel)
    {
        this.block = block;
    }

    public static String makeALabel()
    {
        return null;
    }
}
