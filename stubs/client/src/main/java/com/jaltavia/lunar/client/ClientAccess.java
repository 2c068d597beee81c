// Stand-in for the client program that loads this layer: ClientAccess, only the members this layer calls.
package com.jaltavia.lunar.client;

import java.util.function.Supplier;

public class ClientAccess {
    public static ClientAccess instance = new ClientAccess();
    public static ClientAccess getInstance() { return instance; }
    public ModuleManager getModuleManager = new ModuleManager();
    public ModuleManager getModuleManager() { return getModuleManager; }
    public static class ModuleManager {
        public TripwireModule getTripwireModule = new TripwireModule();
        public TripwireModule getTripwireModule() { return getTripwireModule; }
    }
    public static class TripwireModule {
        public boolean getVisibleSetting;
        public Supplier<Boolean> getVisibleSetting() { return () -> getVisibleSetting; }
    }
}
