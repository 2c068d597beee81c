// Stand-in for the client program that loads this layer: RHOCIORRHROCOHOOCRHHRRHCI, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

import java.util.function.Supplier;

public class RHOCIORRHROCOHOOCRHHRRHCI {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean HRIROIHORRHIIRRCHHOIORRHI;
    public Supplier<Boolean> HRIROIHORRHIIRRCHHOIORRHI() { return () -> HRIROIHORRHIIRRCHHOIORRHI; }
    public boolean CCOHRHCROOCCHOOCHRORHRIOR;
    public Supplier<Boolean> CCOHRHCROOCCHOOCHRORHRIOR() { return () -> CCOHRHCROOCCHOOCHRORHRIOR; }
}
