package org.apache.tools.analyzer;

import java.util.Hashtable;

import org.apache.tools.analyzer.info.UnitInfo;

/**
 * Keeps UnitInfo objects in insertion order. With a hash it also maps each uniqueNameString() to
 * its object, so name lookups skip the linear scan.
 */
public class HashedVector
{
    private UniqueVector      theObjectsV;
    private Hashtable         hash;

    /**
     * Constructs a vector without a hash.
     */
    public HashedVector()
    {
        this(false, 1, 1);
    }

    /**
     * Constructs a vector.
     * 
     * @param useHash
     *            Utilize a hash if true
     * @param initialCapacity
     *            Size ..
     * @param capacityIncrement
     *            Incremental size ..
     */
    public HashedVector(boolean useHash, int initialCapacity, int capacityIncrement)
    {
        // initialCapacity and capacityIncrement go straight to the backing UniqueVector as its sizes.
        theObjectsV = new UniqueVector(initialCapacity, capacityIncrement);

        if(useHash)
        {
            hash = new Hashtable();
        }
        else
        {
            hash = null;
        }
    }

    /**
     * Add an object if necessary
     * 
     * @param objectsV
     *            Vectors which should be added
     * @param which
     *            Index
     * @param mustBeUnique
     *            Has to be unique if true
     */
    public void add(HashedVector objectsV, int which, boolean mustBeUnique)
    {
        // Elements of the other vector are cast to UnitInfo, so it must hold only UnitInfo
        // objects.
        add((UnitInfo)objectsV.theObjectsV.elementAt(which), mustBeUnique);
    }

    /**
     * Adds element if necessary
     * 
     * @param objectsV
     *            Vector whose elements should be added.
     * @param mustBeUnique
     *            If true, must be unique
     */
    public void add(HashedVector objectsV, boolean mustBeUnique)
    {
        for(int i = 0; i < objectsV.size(); i++)
        {
            add(objectsV, i, mustBeUnique);
        }
    }

    /**
     * Add an object if necessary
     * 
     * @param unitInfo
     *            The unit information for an object
     * @param mustBeUnique
     *            If true, must be unique
     * 
     * @return true if added
     */
    public boolean add(UnitInfo unitInfo, boolean mustBeUnique)
    {
        if(unitInfo == null)
        {
            AnalyzerUtilities.alert("Cannot add null");
        }

        if(hash != null)
        {
            // hashtable
            String unitName = unitInfo.uniqueNameString();

            // With a hash, uniqueness is by name: a different object with an equal name counts as
            // a duplicate.
            if(mustBeUnique)
            {
                if(get(unitName) != null)
                {
                    return false;
                }
            }

            // When duplicates are allowed, put replaces the mapping. The hash then points at the
            // newest object with that name, while the vector keeps every one.
            if(hash.put(unitName, unitInfo) != null)
            {
                // this object was already in the table
                if(mustBeUnique)
                {
                    return false;
                }
            }

            theObjectsV.addElement(unitInfo);

            return true;

        }
        else
        {
            int N = theObjectsV.size();

            if(mustBeUnique)
            {
                // Without a hash, uniqueness is by identity only, so equal-named objects can both
                // be added.
                for(int n = 0; n < N; n++)
                {
                    if(theObjectsV.elementAt(n) == unitInfo)
                    {
                        return false;
                    }
                }
            }

            theObjectsV.addElement(unitInfo);

            return true;
        }
    }

    /**
     * Get an object at an index.
     * 
     * @param index
     *            The index
     * 
     * @return The object
     */
    public Object get(int index)
    {
        // An out-of-range index gives null rather than an exception.
        if(index >= 0 && index < theObjectsV.size())
        {
            return theObjectsV.elementAt(index);
        }

        return null;
    }

    /**
     * Get an int at an unique name index
     * 
     * @param str
     *            Useful name.
     * 
     * @return The object
     */
    public Object get(String str)
    {
        return get(null, str);
    }

    /**
     * With a hash and a non-null str, this is a direct lookup. Otherwise it scans in order and
     * returns the first element whose uniqueName() matches character for character. A non-null
     * uniqueName takes priority over str.
     */
    private Object get(char[] uniqueName, String str)
    {
        if(str != null && hash != null)
        {
            // hashtable
            return hash.get(str);

        }
        else
        {
            int N, M;

            if(uniqueName == null)
            {
                M = str.length();
            }
            else
            {
                M = uniqueName.length;
            }

            N = size();

            for(int n = 0; n < N; n++)
            {
                UnitInfo unit = (UnitInfo)theObjectsV.elementAt(n);
                char[] unitName = unit.uniqueName();

                // Lengths are compared first, so str is converted to chars only once some name has
                // the same length. For example, "ab" never compares characters against a
                // three-character name.
                if(M == unitName.length)
                {
                    if(uniqueName == null)
                    {
                        uniqueName = str.toCharArray();
                    }

                    int j;
                    for(j = 0; j < M; j++)
                    {
                        if(uniqueName[j] != unitName[j])
                        {
                            break;
                        }
                    }

                    // j reaches M only when no character differed.
                    if(j == M)
                    {
                        return theObjectsV.elementAt(n);
                    }
                }
            }

            return null;
        }
    }

    /**
     * Find the position of a particular unitInfo in the Vector
     * 
     * @param unitInfo
     *            The unitInfo Object
     * 
     * @return position or -1
     */
    public int indexOf(UnitInfo unitInfo)
    {
        int N = theObjectsV.size();

        for(int n = 0; n < N; n++)
        {
            // Identity comparison; the first occurrence wins.
            if(theObjectsV.elementAt(n) == unitInfo)
            {
                return n;
            }
        }

        return -1;
    }

    /**
     * Size.
     * 
     * @return count of objects in this
     */
    public int size()
    {
        return theObjectsV.size();
    }

    /**
     * Object description.
     * 
     * @return String description
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("HashedVector: size = ");
        sb.append(size());

        return (sb.toString());
    }

}
