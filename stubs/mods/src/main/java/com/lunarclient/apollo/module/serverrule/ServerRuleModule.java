// Stand-in for the Apollo server-rule API: ServerRuleModule, only the members this layer calls.
package com.lunarclient.apollo.module.serverrule;

public class ServerRuleModule {
    public static final Option<Boolean> DISABLE_SHADERS = new Option<>(false);
    public static final Option<Boolean> DISABLE_CHUNK_RELOADING = new Option<>(false);
    public Options getOptions = new Options();
    public Options getOptions() { return getOptions; }
    public static final class Option<T> {
        final T defaultValue;
        public Option(T defaultValue) { this.defaultValue = defaultValue; }
    }
    public static class Options {
        // The values the server has set; an option it has not set reads as its default.
        public final java.util.Map<Option<?>, Object> values = new java.util.HashMap<>();
        @SuppressWarnings("unchecked")
        public <T> T get(Option<T> option) { return (T) values.getOrDefault(option, option.defaultValue); }
    }
}
