package org.apache.tools.analyzer;

/**
 * The case values of a switch that share one target location, and the CASE block found there.
 */
public class TargetSet
{
    public int       targetLocation;
    public int       smallestValue;
    public boolean   isDefault;
    public CodeBlock caseBlock;

    private ExpandableArray values = new ExpandableArray();

    public TargetSet(int targetLocation, int firstValue)
    {
        this.targetLocation = targetLocation;
        this.smallestValue = firstValue;
        values.add(firstValue);
    }

    public void addValue(int value)
    {
        values.add(value);
        if ( value < smallestValue )
            smallestValue = value;
    }

    /**
     * The smallest value of this set above v, or v itself when there is none.
     */
    public int getNextValueAbove(int v)
    {
        boolean found = false;
        int next = v;
        for ( int i = 0; i < values.size(); i++ )
        {
            int x = values.get(i);
            if ( x > v && (!found || x < next) )
            {
                next = x;
                found = true;
            }
        }
        return next;
    }

    /**
     * The other set whose case block this one's case block falls through to, or null.
     */
    public TargetSet getNextTargetSet(UniqueVector sets)
    {
        if ( caseBlock == null )
            return null;

        for ( int i = 0; i < sets.size(); i++ )
        {
            TargetSet t = (TargetSet) sets.elementAt(i);
            if ( t != this && t.caseBlock != null && caseBlock.nextBlockList.contains(t.caseBlock) )
                return t;
        }
        return null;
    }
}
