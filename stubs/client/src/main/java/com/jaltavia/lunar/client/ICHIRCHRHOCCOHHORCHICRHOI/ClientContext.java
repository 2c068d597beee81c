// Stand-in for the client program that loads this layer: ClientContext, only the members this layer calls.
package com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.LavaTextureMod;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.Translator;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ClientContext {
    public static ClientContext instance = new ClientContext();
    public static ClientContext getInstance() { return instance; }
    public Translator getTranslator;
    public Translator getTranslator() { return getTranslator; }
    public Settings getSettings = new Settings();
    public Settings getSettings() { return getSettings; }
    public ModuleManager getModuleManager = new ModuleManager();
    public ModuleManager getModuleManager() { return getModuleManager; }
    public static class ModuleManager {
        public final List<Object> getModule = new ArrayList<>();
        public <T> Optional<T> getModule(Class<T> type) { return getModule.stream().filter(type::isInstance).map(type::cast).findFirst(); }
    }
    public static class Settings {
        public Toggle getLightingMod = new Toggle();
        public Toggle getLightingMod() { return getLightingMod; }
        public LavaTextureMod getLavaTextureOption = new LavaTextureMod();
        public LavaTextureMod getLavaTextureOption() { return getLavaTextureOption; }
    }
    public static class Toggle {
        public boolean isEnabled;
        public boolean isEnabled() { return isEnabled; }
    }
}
