// Stand-in for the Iris shader mod: Iris, only the members this layer calls.
package net.coderbot.iris;

import net.coderbot.iris.config.IrisConfig;

public class Iris {
    public static IrisConfig getIrisConfig = new IrisConfig();
    public static IrisConfig getIrisConfig() { return getIrisConfig; }
    public static String getCurrentPackName;
    public static String getCurrentPackName() { return getCurrentPackName; }
}
