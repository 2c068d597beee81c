// Stand-in for the client program that loads this layer: LavaTextureMod, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

import java.util.function.Supplier;

public class LavaTextureMod {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean getAlwaysWaterOption;
    public Supplier<Boolean> getAlwaysWaterOption() { return () -> getAlwaysWaterOption; }
    public boolean getIslandWaterOption;
    public Supplier<Boolean> getIslandWaterOption() { return () -> getIslandWaterOption; }
}
