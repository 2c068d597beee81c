// Stand-in for the client program that loads this layer: ModConfig, only the members this layer calls.
package com.jaltavia.lunar.client;

import java.util.function.Supplier;

public class ModConfig {
    public static Config getConfig = new Config();
    public static Config getConfig() { return getConfig; }
    public static class ColorSettings {
        public boolean getTripwireColorOption;
        public Supplier<Boolean> getTripwireColorOption() { return () -> getTripwireColorOption; }
    }
    public static class Config {
        public TripwireSettings getTripwireSettings = new TripwireSettings();
        public TripwireSettings getTripwireSettings() { return getTripwireSettings; }
    }
    public static class TripwireSettings {
        public ColorSettings getColorSettings = new ColorSettings();
        public ColorSettings getColorSettings() { return getColorSettings; }
    }
}
