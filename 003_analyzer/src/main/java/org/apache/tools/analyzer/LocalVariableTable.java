/*
 * Holds the descriptors for a flow's local variables, one per slot when filled through setAtSlot,
 * and finds them by a linear search on the slot number. copy builds a new list that shares the
 * same descriptor objects. Replacing a slot in the copy leaves the original table alone, while
 * changes made inside a descriptor are seen by both tables.
 */
package org.apache.tools.analyzer;

public class LocalVariableTable
{
    private UniqueVector locals;

    public LocalVariableTable()
    {
        locals = new UniqueVector();
    }

    public LocalVariableTable copy()
    {
        LocalVariableTable newLVT = new LocalVariableTable();

        for(int i = 0; i < locals.size(); i++)
        {
            newLVT.locals.addElement(locals.elementAt(i));
        }

        return newLVT;
    }

    /**
     * Access is by list position, not by slot; callers use it to walk every entry.
     */
    public LocalDescriptor getIndex(int i)
    {
        return (LocalDescriptor)locals.elementAt(i);
    }

    /**
     * Get local variable at slot.
     */
    public LocalDescriptor getSlot(int slot)
    {
        for(int i = 0; i < locals.size(); i++)
        {
            if(((LocalDescriptor)locals.elementAt(i)).slot == slot)
            {
                return (LocalDescriptor)locals.elementAt(i);
            }
        }

        return null;
    }

    private int getSlotNumber(int slot)
    {
        // return the index of a local in the table given a slot

        for(int i = 0; i < locals.size(); i++)
        {
            if(((LocalDescriptor)locals.elementAt(i)).slot == slot)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the entry already holding this slot, or else appends, so this method never puts a
     * slot in twice.
     */
    public void setAtSlot(LocalDescriptor ld, int slot)
    {
        int slotNumber = getSlotNumber(slot);
        if(slotNumber >= 0)
        {
            locals.setElementAt(ld, slotNumber);
        }
        else
        {
            locals.addElement(ld);
        }
    }

    public int size()
    {
        return locals.size();
    }

}
