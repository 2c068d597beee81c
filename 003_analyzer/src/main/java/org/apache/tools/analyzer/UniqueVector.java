package org.apache.tools.analyzer;

import java.util.Vector;

/**
 * A Vector that can also append an element only when it is not there yet. addElement keeps
 * duplicates: descriptors, output lines and parallel lists rely on that.
 */
public class UniqueVector extends Vector
{
    public UniqueVector()
    {
        super();
    }

    public UniqueVector(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    /** Appends o unless an equal element is already held. */
    public void addUnique(Object o)
    {
        if (!contains(o))
            addElement(o);
    }
}
