// Stand-in for the client program that loads this layer: RHOCIORRHROCOHOOCRHHRRHCI, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import java.util.HashSet;
import java.util.Set;

public class RHOCIORRHROCOHOOCRHHRRHCI {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean CHOIIOHHIHCORRHICRIRIORHR;
    public boolean CHOIIOHHIHCORRHICRIRIORHR() { return CHOIIOHHIHCORRHICRIRIORHR; }
    public final Set<CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI> HHRHOHCCOIRRIHIHHHHHOHCIH = new HashSet<>();
    public Set<CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI> HHRHOHCCOIRRIHIHHHHHOHCIH() { return HHRHOHCCOIRRIHIHHHHHOHCIH; }
}
