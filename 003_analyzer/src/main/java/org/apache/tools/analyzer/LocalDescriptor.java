/*
 * Infers the types of local variable slots by linking descriptors into a constraint graph and
 * narrowing each one's partialType until nothing changes. A descriptor is made either at a join
 * point, wrapping the incoming descriptors in elements, or at a store, where its type starts from
 * a Type built from the stored type name and is constrained against the source descriptor or Type.
 * Every constructor adds the new descriptor to a static list, so initialize must run before any is
 * built. resolveAllLocals repeats resolveLocal and resolvePredecessor over that list until nothing
 * changes, then calls resolveTotally on each descriptor.
 */
package org.apache.tools.analyzer;

public class LocalDescriptor
{
    /**
     * Types the local is read as, appended by usedAs; resolveLocal narrows partialType against
     * each with the use rules.
     */
    public UniqueVector usedAs            = new UniqueVector(2, 2);     // a list of Types, may be empty list
    /**
     * Descriptors whose types resolveLocal narrows this one against with the use rules, not the
     * set rules.
     */
    public UniqueVector localsThatIFill = new UniqueVector(1, 1);

    public int              slot;
    /**
     * The slot's previous descriptor at a store; resolvePredecessor does not follow this link.
     */
    public LocalDescriptor  lastDescriptor = null;
    public Type             setToType = null;
    public LocalDescriptor  setToDesc = null;
    /**
     * The current inferred type. It is narrowed in place by resolveLocal, or replaced wholesale by
     * resolveWith.
     */
    public Type             partialType;

    private UniqueVector    elements = new UniqueVector(2, 2);         // a vector of LocalDescriptors
    @SuppressWarnings("unused")
    private Instruction     instruction;

    private static UniqueVector localDescriptors = null;

    /**
     * Join descriptor: it starts as a copy of the first incoming type, and later flows are added
     * through addElement. fromDesc must not be null, since its type is copied.
     */
    public LocalDescriptor(LocalDescriptor fromDesc, int slot, Instruction ins)
    {
        this.slot = slot;
        elements.addElement(fromDesc);
        partialType = fromDesc.partialType.copy();
        localDescriptors.addElement(this);
    }

    /**
     * Store from another local: the named type is narrowed at once against the source's current
     * type. The source is kept, so resolveLocal can narrow again as the source changes.
     */
    public LocalDescriptor(LocalDescriptor fromDesc, String to, int slot, LocalDescriptor setToDesc, Instruction ins) throws DecompilerException
    {
        setToType = new Type(2, to);
        partialType = setToType.copy();

        constrainSet(partialType, setToDesc.partialType);

        this.setToDesc = setToDesc;
        this.lastDescriptor = fromDesc;
        this.slot = slot;
        localDescriptors.addElement(this);
    }

    /**
     * Store from a known Type: the type is constrained once here, and no link is kept, so later
     * passes do not revisit it.
     */
    public LocalDescriptor(LocalDescriptor fromDesc, String to, int slot, Type setToType, Instruction ins)
            throws DecompilerException
    {
        this.setToType = new Type(2, to);
        partialType = this.setToType.copy();

        constrainSet(partialType, setToType);

        this.lastDescriptor = fromDesc;
        this.slot = slot;
        localDescriptors.addElement(this);
    }

    public void addElement(LocalDescriptor addTo)
    {
        elements.addElement(addTo);
    }

    /**
     * Narrows a toward b in place and reports whether a changed. An already invalid a is left
     * alone, and differing base types make a invalid. Base types are compared by reference, so
     * they must be the literal strings tested here. The constrainSet flag matters only for Object
     * types.
     */
    private boolean constrain(Type a, Type b, boolean constrainSet) throws DecompilerException
    {
        if(a.isInvalid())
        {
            return false;
        }

        boolean changed = false;

        String aBase, bBase;

        aBase = a.getBaseType();
        bBase = b.getBaseType();

        if(bBase != aBase)
        {
            a.setInvalid();
            changed = true;
        }
        else
        {
            if(bBase == "int")
            {
                changed = processInts(a, b, constrainSet);
            }
            else if(bBase == "Object")
            {
                changed = processObjects(a, b, constrainSet);
            }
            else if(bBase == "long" || bBase == "double" || bBase == "float" || bBase == "subroutineReturnAddress")
            {
                // type descriptors should match
            }
            else
            {
                // invalid type on local table
                throw new DecompilerException(3901);
            }
        }

        return changed;
    }

    private boolean constrainSet(Type a, Type b) throws DecompilerException
    {
        return constrain(a, b, true);
    }

    private boolean constrainUsed(Type a, Type b) throws DecompilerException
    {
        return constrain(a, b, false);
    }

    public boolean contains(LocalDescriptor look)
    {
        for(int i = 0; i < elements.size(); i++)
        {
            if(elements.elementAt(i) == look)
            {
                return true;
            }
        }

        return false;
    }

    @SuppressWarnings("unused")
    private static void dumpLocals()
    {
        AnalyzerUtilities.p("local descriptors:");

        for(int i = 0; i < localDescriptors.size(); i++)
        {
            LocalDescriptor lDesc = (LocalDescriptor)localDescriptors.elementAt(i);
            if(lDesc.slot == 4)
            {
                AnalyzerUtilities.p(lDesc.toString(true));
            }
        }
    }

    public boolean fullyResolved()
    {
        return (partialType.fullyResolved());
    }

    /**
     * Must run before any descriptor is constructed. It replaces the static list, dropping
     * descriptors from earlier runs.
     */
    public static void initialize()
    {
        localDescriptors = new UniqueVector();
    }

    /**
     * Process two "ints".
     */
    private boolean processInts(Type a, Type b, boolean constrainSet) throws DecompilerException
    {
        // Orders the int-like kinds. UnknownNumber and UnknownInt give way to a concrete int,
        // byte, short or char in b, and UnknownInt also gives way to boolean or UnknownNumber.
        // Mixing boolean with a number makes a invalid. For example, a UnknownInt with b boolean
        // gives boolean, while a int with b short leaves a unchanged.
        boolean changed = false;

        String aType, bType;
        aType = a.getType();
        bType = b.getType();

        if(bType != aType)
        {
            if(bType == "boolean")
            {
                if(aType == "UnknownNumber")
                {
                    a.setInvalid();
                    changed = true;
                }
                else if(aType == "UnknownInt")
                {
                    a.setType(bType, true);
                    changed = true;
                }
                else
                {
                    a.setInvalid();
                    changed = true;
                }
            }
            else if(bType == "UnknownInt")
            {
                // no changes
            }
            else if(bType == "UnknownNumber")
            {
                if(aType == "boolean")
                {
                    a.setInvalid();
                    changed = true;
                }
                else if(aType == "UnknownInt")
                {
                    a.setType("UnknownNumber", false);
                    changed = true;
                }
                else
                {
                    // no changes
                }
            }
            else
            {
                // bType is int, byte short char
                if(aType == "UnknownNumber")
                {
                    a.setType(bType, true);
                    changed = true;
                }
                else if(aType == "UnknownInt")
                {
                    a.setType(bType, true);
                    changed = true;
                }
                else if(aType == "boolean")
                {
                    a.setInvalid();
                    changed = true;
                }
                else
                {
                    // byte short int char
                    // no changes
                }
            }
        }

        return changed;
    }

    /**
     * process an Object.
     */
    private boolean processObjects(Type a, Type b, boolean constrainSet) throws DecompilerException
    {
        // Changes a only under set rules. An UnknownObject a takes b's class unless b is
        // java/lang/Object, and two different concrete classes widen a to java/lang/Object: a
        // java/lang/String with b java/lang/Integer gives java/lang/Object.
        boolean changed = false;

        String aType, bType;
        aType = a.getType();
        bType = b.getType();

        // class names come from many strings: equal names are the same type
        if(!bType.equals(aType) && constrainSet)
        {
            if(aType == "UnknownObject")
            {
                if(bType != "java/lang/Object")
                {
                    changed = true;
                    a.setType(bType, true);
                }
            }
            else
            {
                if(bType == "UnknownObject")
                {
                    // no change
                }
                else
                {
                    if(aType == "java/lang/Object")
                    {
                        // no change, more general
                    }
                    else
                    {
                        changed = true;
                        a.setType("java/lang/Object", true);
                    }
                }
            }
        }

        return changed;
    }

    /**
     * The loop ends only after a full pass of both phases changes nothing, and descriptors already
     * invalid skip the predecessor phase. Invalid descriptors are still passed to resolveTotally
     * at the end.
     */
    public static void resolveAllLocals() throws DecompilerException
    {
        // examine local descriptors pairwise and filter to most general
        boolean changed = true;

        while(changed)
        {
            changed = false;

            for(int i = 0; i < localDescriptors.size(); i++)
            {
                LocalDescriptor dx = (LocalDescriptor)localDescriptors.elementAt(i);

                if(dx.resolveLocal())
                {
                    changed = true;
                }
            }

            // try predecessors

            for(int i = 0; i < localDescriptors.size(); i++)
            {
                LocalDescriptor dx = (LocalDescriptor)localDescriptors.elementAt(i);
                if(!dx.partialType.isInvalid())
                {
                    if(dx.resolvePredecessor())
                    {
                        changed = true;
                    }
                }
            }
        }

        // totally resolve

        for(int i = 0; i < localDescriptors.size(); i++)
        {
            LocalDescriptor dx = (LocalDescriptor)localDescriptors.elementAt(i);
            dx.resolveTotally();
        }
    }

    /**
     * @return True if changed.
     * 
     * @throws DecompilerException
     */
    private boolean resolveLocal() throws DecompilerException
    {
        // Narrows against, in order, the set source, the locals it fills, the join elements and
        // the recorded uses. Each failure is reported, but once the type is invalid the remaining
        // constrain calls return false without change.
        boolean changed = false;

        if(partialType.isInvalid())
        {
            return false;
        }

        if(setToDesc != null)
        {
            if(constrainSet(partialType, setToDesc.partialType))
            {
                changed = true;
            }

            if(partialType.isInvalid())
            {
                Decompiler.report("Invalid local type set " + toString(true));
            }
        }

        for(int i = 0; i < localsThatIFill.size(); i++)
        {
            LocalDescriptor lDesc = (LocalDescriptor)localsThatIFill.elementAt(i);

            if(constrainUsed(partialType, lDesc.partialType))
            {
                changed = true;
            }

            if(partialType.isInvalid())
            {
                Decompiler.report("Invalid local type store " + toString(true));
            }
        }

        for(int i = 0; i < elements.size(); i++)
        {
            LocalDescriptor desc = (LocalDescriptor)elements.elementAt(i);

            if(constrainSet(partialType, desc.partialType))
            {
                changed = true;
            }

            // An invalid join is reported only if the local is read somewhere.
            if(partialType.isInvalid() && usedAs.size() > 0)
            {
                Decompiler.report("Invalid local type tagged " + toString(true));
            }
        }

        for(int i = 0; i < usedAs.size(); i++)
        {
            Type usedType = (Type)usedAs.elementAt(i);

            if(constrainUsed(partialType, usedType))
            {
                changed = true;
            }

            if(partialType.isInvalid())
            {
                Decompiler.report("Invalid local type used " + toString(true));
            }

        }

        return changed;
    }

    /**
     * Narrows this descriptor and each join element against each other through resolveWith.
     */
    public boolean resolvePredecessor() throws DecompilerException
    {
        boolean changed = false;
        // the slot's previous value is not resolved with: javac reuses a slot for another
        // variable, whose type it would take

        for(int i = 0; i < elements.size(); i++)
        {
            LocalDescriptor desc = (LocalDescriptor)elements.elementAt(i);

            if(resolveWith(desc))
            {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Final step, run once per descriptor after the fixed point is reached.
     */
    public void resolveTotally() throws DecompilerException
    {
        partialType.resolveAsLocal();
    }

    /**
     * Resolve this type with another LD's and vice versa. Constrain one LD to be at least as specific as the other.
     * 
     * @return True if changed, false otherwise.
     */
    private boolean resolveWith(LocalDescriptor resolveWith) throws DecompilerException
    {
        // Works on copies, so an invalid outcome never overwrites either side; the second step
        // uses right as already narrowed. For example, UnknownObject against java/lang/String
        // leaves right unchanged and sets left to java/lang/String, while two different classes
        // both end as java/lang/Object.
        boolean changed = false;

        if(resolveWith != null)
        {
            Type right, left;
            right = resolveWith.partialType.copy();
            left = partialType.copy();

            if(constrainSet(right, left) && !right.isInvalid())
            {
                resolveWith.partialType = right;
                changed = true;
            }

            if(constrainSet(left, right) && !left.isInvalid())
            {
                partialType = left;
                changed = true;
            }
        }

        return changed;
    }

    /**
     * With withElements true, elements are listed one level deep, each printed without its own elements.
     */
    public String toString(boolean withElements)
    {
        // return a description and then descriptions of the elements

        String retval = "Local " + slot + " " + partialType.getType() + " ";
        if(withElements)
        {
            for(int i = 0; i < elements.size(); i++)
            {
                LocalDescriptor ld = (LocalDescriptor)elements.elementAt(i);
                retval += " [" + ld.toString(false) + "] ";
            }
        }

        return retval;
    }

    /**
     * Records a read of the local as asType. Code 5 builds the Type from the name alone; any other
     * code is passed to the Type along with the name.
     */
    public void usedAs(String asType, int code) throws DecompilerException
    {
        Type usedType;

        if(code == 5)
        {
            usedType = new Type(asType);
        }
        else
        {
            usedType = new Type(code, asType);
        }

        usedAs.addElement(usedType);
    }

}
