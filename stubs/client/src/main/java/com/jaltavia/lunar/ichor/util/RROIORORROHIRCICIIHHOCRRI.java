// Stand-in for the loader of the client program that loads this layer: the base of a class transformer, which
// names the packages whose classes it is given.
package com.jaltavia.lunar.ichor.util;

public abstract class RROIORORROHIRCICIIHHOCRRI {
    public final String[] packages;

    protected RROIORORROHIRCICIIHHOCRRI(String[] packages) { this.packages = packages; }

    // Whether the loader hands it the class of this internal name.
    public boolean accepts(String className) {
        for (String p : packages) if (className.startsWith(p + "/")) return true;
        return false;
    }
}
