package org.apache.tools.analyzer;

public class ClassLoad
{
    public boolean loadClassByName(String internalName)
    {
        return false;
    }
}
