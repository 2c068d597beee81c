// Stand-in for the client program that loads this layer: SodiumOcclusionSettings, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI;

public class SodiumOcclusionSettings {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean isAlwaysDrawSides;
    public boolean isAlwaysDrawSides() { return isAlwaysDrawSides; }
}
