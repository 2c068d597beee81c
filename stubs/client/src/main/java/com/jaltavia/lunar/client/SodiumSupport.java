// Stand-in for the client program that loads this layer: SodiumSupport, only the members this layer calls.
package com.jaltavia.lunar.client;

import java.util.function.Supplier;

public class SodiumSupport {
    public static Sodium getSodium = new Sodium();
    public static Sodium getSodium() { return getSodium; }
    public static class BlockRendering {
        public boolean getTripwireOption;
        public Supplier<Boolean> getTripwireOption() { return () -> getTripwireOption; }
    }
    public static class Options {
        public BlockRendering getBlockRendering = new BlockRendering();
        public BlockRendering getBlockRendering() { return getBlockRendering; }
    }
    public static class Sodium {
        public Options getOptions = new Options();
        public Options getOptions() { return getOptions; }
    }
}
