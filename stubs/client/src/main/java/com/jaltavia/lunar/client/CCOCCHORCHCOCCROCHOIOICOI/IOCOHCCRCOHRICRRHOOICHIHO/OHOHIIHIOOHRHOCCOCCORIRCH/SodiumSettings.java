// Stand-in for the client program that loads this layer: SodiumSettings, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

import java.util.function.Supplier;

public class SodiumSettings {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean getLavaTextureOption;
    public Supplier<Boolean> getLavaTextureOption() { return () -> getLavaTextureOption; }
    public boolean getLavaIslandsOption;
    public Supplier<Boolean> getLavaIslandsOption() { return () -> getLavaIslandsOption; }
}
