// Stand-in for the client program that loads this layer: Lunar, only the members this layer calls.
package com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.Options;

public class Lunar {
    public static Lunar instance = new Lunar();
    public static Lunar getInstance() { return instance; }
    public Sodium getSodium = new Sodium();
    public Sodium getSodium() { return getSodium; }
    public Skyblock getSkyblock = new Skyblock();
    public Skyblock getSkyblock() { return getSkyblock; }
    public static class Skyblock {
        public com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.Options getOptions = new com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.Options();
        public com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.Options getOptions() { return getOptions; }
    }
    public static class Sodium {
        public Options getOptions = new Options();
        public Options getOptions() { return getOptions; }
    }
}
