// Stand-in for the client program that loads this layer: Island, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH;

public enum Island {
    CRIMSON_ISLES, KUUDRA;
}
