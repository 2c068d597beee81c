// Stand-in for the client program that loads this layer: Area, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH;

public enum Area {
    CRIMSON_ISLES, KUUDRA;
}
