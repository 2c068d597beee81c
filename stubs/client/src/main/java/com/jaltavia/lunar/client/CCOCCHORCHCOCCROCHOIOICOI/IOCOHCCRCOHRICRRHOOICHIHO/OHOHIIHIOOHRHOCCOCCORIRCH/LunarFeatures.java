// Stand-in for the client program that loads this layer: LunarFeatures, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

public class LunarFeatures {
    public static class AreaTracker {
        public static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.AreaTracker.Area getArea;
        public static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.AreaTracker.Area getArea() { return getArea; }
    }
    public static class Lava {
        public static boolean isLavaReplacementEnabled;
        public static boolean isLavaReplacementEnabled() { return isLavaReplacementEnabled; }
    }
}
