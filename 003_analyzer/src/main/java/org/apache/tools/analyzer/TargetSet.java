package org.apache.tools.analyzer;

/**
 * The case values of a switch that share one target. Placeholder: finished by the decompile issue.
 */
public class TargetSet
{
    public int       targetLocation;
    public int       smallestValue;
    public boolean   isDefault;
    public CodeBlock caseBlock;

    public TargetSet(int targetLocation, int firstValue)
    {
        this.targetLocation = targetLocation;
        this.smallestValue = firstValue;
    }

    public void addValue(int value)
    {
    }

    public int getNextValueAbove(int v)
    {
        return v;
    }

    public TargetSet getNextTargetSet(UniqueVector sets)
    {
        return null;
    }
}
