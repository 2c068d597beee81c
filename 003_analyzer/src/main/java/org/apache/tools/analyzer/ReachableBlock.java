package org.apache.tools.analyzer;

/**
 * A block that a break can reach, with the label a labelled break names it by.
 */
public class ReachableBlock
{
    public CodeBlock block;
    public boolean   used;
    public String    label;

    public ReachableBlock(CodeBlock block, boolean makeLabel)
    {
        this.block = block;
        if ( makeLabel )
            label = makeALabel();
    }

    /**
     * Labels are numbered within a method: Decompiler resets labelNumber for each one.
     */
    public static String makeALabel()
    {
        return "label" + (++Decompiler.labelNumber);
    }
}
