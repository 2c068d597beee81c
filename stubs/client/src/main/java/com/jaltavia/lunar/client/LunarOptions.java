// Stand-in for the client program that loads this layer: LunarOptions, only the members this layer calls.
package com.jaltavia.lunar.client;

import java.util.function.Supplier;

public class LunarOptions {
    public static LunarOptions instance = new LunarOptions();
    public static LunarOptions getInstance() { return instance; }
    public RenderModule getRenderModule = new RenderModule();
    public RenderModule getRenderModule() { return getRenderModule; }
    public static class Option {
        public boolean getValue;
        public Supplier<Boolean> getValue() { return () -> getValue; }
    }
    public static class RenderModule {
        public Option getTripwireOption = new Option();
        public Option getTripwireOption() { return getTripwireOption; }
    }
}
