// Stand-in for the client program that loads this layer: OcclusionCacheSettings, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI;

public class OcclusionCacheSettings {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean isAlwaysDraw;
    public boolean isAlwaysDraw() { return isAlwaysDraw; }
}
