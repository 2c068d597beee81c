// Stand-in for the client program that loads this layer: RenderFlags, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC;

public class RenderFlags {
    public static boolean isLavaToWaterEnabled;
    public static boolean isLavaToWaterEnabled() { return isLavaToWaterEnabled; }
}
