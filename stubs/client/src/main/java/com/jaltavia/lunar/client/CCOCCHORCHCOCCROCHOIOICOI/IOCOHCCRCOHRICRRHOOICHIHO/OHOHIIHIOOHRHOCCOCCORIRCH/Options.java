// Stand-in for the client program that loads this layer: Options, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

import java.util.function.Supplier;

public class Options {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean getLavaAsWater;
    public Supplier<Boolean> getLavaAsWater() { return () -> getLavaAsWater; }
    public boolean getLavaAsWaterInCrimson;
    public Supplier<Boolean> getLavaAsWaterInCrimson() { return () -> getLavaAsWaterInCrimson; }
}
