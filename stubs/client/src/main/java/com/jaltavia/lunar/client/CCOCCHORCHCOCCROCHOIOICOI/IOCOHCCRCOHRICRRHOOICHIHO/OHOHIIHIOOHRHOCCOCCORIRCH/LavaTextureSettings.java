// Stand-in for the client program that loads this layer: LavaTextureSettings, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH;

import java.util.function.Supplier;

public class LavaTextureSettings {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean getAlwaysWater;
    public Supplier<Boolean> getAlwaysWater() { return () -> getAlwaysWater; }
    public boolean getWaterInZones;
    public Supplier<Boolean> getWaterInZones() { return () -> getWaterInZones; }
    public boolean getLavaToWater;
    public Supplier<Boolean> getLavaToWater() { return () -> getLavaToWater; }
    public boolean getLavaToWaterInAreas;
    public Supplier<Boolean> getLavaToWaterInAreas() { return () -> getLavaToWaterInAreas; }
}
