// Stand-in for the client program that loads this layer: SkyblockState, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC;

public class SkyblockState {
    public static boolean isLavaTextureEnabled;
    public static boolean isLavaTextureEnabled() { return isLavaTextureEnabled; }
}
