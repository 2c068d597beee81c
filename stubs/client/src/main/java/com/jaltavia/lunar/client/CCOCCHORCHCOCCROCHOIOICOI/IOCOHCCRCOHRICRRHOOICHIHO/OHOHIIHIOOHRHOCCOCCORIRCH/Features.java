// Stand-in for the client program that loads this layer: Features, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Area;

public class Features {
    public static class Hypixel {
        public static Area getArea;
        public static Area getArea() { return getArea; }
    }
    public static class Lunar {
        public static boolean isEnabled;
        public static boolean isEnabled() { return isEnabled; }
    }
}
