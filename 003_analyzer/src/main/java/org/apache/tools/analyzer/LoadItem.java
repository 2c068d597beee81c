/*
 * Pairs a name with a flag for including subdirectories and writes or reads both through
 * AnalyzerUtilities, string first, then boolean. serializeIn must read in the same order that
 * serializeOut writes.
 */
package org.apache.tools.analyzer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoadItem
{
    public String  name;
    public boolean includeSubDirs;

    public LoadItem()
    {

    }

    public LoadItem(String name, boolean includeSubDirs)
    {
        this.name = name;
        this.includeSubDirs = includeSubDirs;
    }

    /**
     * Declared to return Object, but it always builds a LoadItem.
     */
    public static Object serializeIn(InputStream in) throws IOException
    {
        LoadItem retval = new LoadItem();

        retval.name = AnalyzerUtilities.serializeStringIn(in);
        retval.includeSubDirs = AnalyzerUtilities.serializeBooleanIn(in);

        return (retval);
    }

    public void serializeOut(OutputStream out) throws IOException
    {
        AnalyzerUtilities.serializeStringOut(name, out);
        AnalyzerUtilities.serializeBooleanOut(includeSubDirs, out);
    }

}
