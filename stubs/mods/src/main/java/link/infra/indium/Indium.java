// Stand-in for the Indium rendering mod: Indium, only the members this layer calls.
package link.infra.indium;

public class Indium {
    public static final Logger LOGGER = new Logger();
    public static final Logger LOGGER_2 = new Logger();
    // Keeps the warnings it is given.
    public static class Logger {
        public final java.util.List<String> warnings = new java.util.ArrayList<>();
        public void warn(String message) { warnings.add(message); }
    }
}
