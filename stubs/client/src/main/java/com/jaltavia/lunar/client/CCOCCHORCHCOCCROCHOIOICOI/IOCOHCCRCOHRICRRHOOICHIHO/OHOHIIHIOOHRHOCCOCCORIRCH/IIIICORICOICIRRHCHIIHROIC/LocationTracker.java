// Stand-in for the client program that loads this layer: LocationTracker, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Island;

public class LocationTracker {
    public static Island getCurrentIsland;
    public static Island getCurrentIsland() { return getCurrentIsland; }
}
