// Stand-in for the client program that loads this layer: LavaHelper, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC;

public class LavaHelper {
    public static boolean isEnabled;
    public static boolean isEnabled() { return isEnabled; }
}
