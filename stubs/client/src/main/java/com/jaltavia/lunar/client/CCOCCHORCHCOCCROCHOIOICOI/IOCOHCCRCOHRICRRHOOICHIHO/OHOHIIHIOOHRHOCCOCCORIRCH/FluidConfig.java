// Stand-in for the client program that loads this layer: FluidConfig, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

import java.util.function.Supplier;

public class FluidConfig {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean getLavaToWaterOption;
    public Supplier<Boolean> getLavaToWaterOption() { return () -> getLavaToWaterOption; }
    public boolean getLavaToWaterInSpecialAreasOption;
    public Supplier<Boolean> getLavaToWaterInSpecialAreasOption() { return () -> getLavaToWaterInSpecialAreasOption; }
}
