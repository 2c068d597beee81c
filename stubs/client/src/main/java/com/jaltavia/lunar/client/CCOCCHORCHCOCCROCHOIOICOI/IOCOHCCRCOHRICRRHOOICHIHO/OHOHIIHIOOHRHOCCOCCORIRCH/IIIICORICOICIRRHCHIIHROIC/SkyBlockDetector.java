// Stand-in for the client program that loads this layer: SkyBlockDetector, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC;

public class SkyBlockDetector {
    public static boolean isOnSkyBlock;
    public static boolean isOnSkyBlock() { return isOnSkyBlock; }
}
