// Stand-in for the client program that loads this layer: AreaTracker, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Area;

public class AreaTracker {
    public static Area getCurrentArea;
    public static Area getCurrentArea() { return getCurrentArea; }
    public static Area getArea;
    public static Area getArea() { return getArea; }
}
