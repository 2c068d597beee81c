// Stand-in for the client program that loads this layer: ShaderSupport, only the members this layer calls.
package com.jaltavia.lunar.client;

import java.util.function.Supplier;

public class ShaderSupport {
    public static ShaderSupport instance = new ShaderSupport();
    public static ShaderSupport getInstance() { return instance; }
    public Settings getSettings = new Settings();
    public Settings getSettings() { return getSettings; }
    public static class Option {
        public boolean getSupplier;
        public Supplier<Boolean> getSupplier() { return () -> getSupplier; }
    }
    public static class Settings {
        public Option getOption = new Option();
        public Option getOption() { return getOption; }
    }
}
