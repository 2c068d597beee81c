// Stand-in for the client program that loads this layer: AreaTracker, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

public class AreaTracker {
    public enum Area {
        CRIMSON_ISLES, KUUDRA;
    }
}
