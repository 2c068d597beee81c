// Stand-in for the client program that loads this layer: LunarClient, only the members this layer calls.
package com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.BlockRenderSettings;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.OcclusionCacheSettings;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RendererSettings;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.SodiumOcclusionSettings;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.SodiumSettings;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.FluidConfig;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.LavaTextureSettings;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.Translations;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class LunarClient {
    public static LunarClient instance = new LunarClient();
    public static LunarClient getInstance() { return instance; }
    public static LunarClient get() { return instance; }
    public Sodium getSodium = new Sodium();
    public Sodium getSodium() { return getSodium; }
    public Translations getTranslations;
    public Translations getTranslations() { return getTranslations; }
    public ModManager getModManager = new ModManager();
    public ModManager getModManager() { return getModManager; }
    public Modules getModules = new Modules();
    public Modules getModules() { return getModules; }
    public ApolloManager getApolloManager = new ApolloManager();
    public ApolloManager getApolloManager() { return getApolloManager; }
    public ModuleManager getModuleManager = new ModuleManager();
    public ModuleManager getModuleManager() { return getModuleManager; }
    public Settings getSettings = new Settings();
    public Settings getSettings() { return getSettings; }
    public Rendering getRendering = new Rendering();
    public Rendering getRendering() { return getRendering; }
    public Shaders getShaders = new Shaders();
    public Shaders getShaders() { return getShaders; }
    public static class ApolloManager {
        public BlockRenderSettings getBlockRenderSettings = new BlockRenderSettings();
        public BlockRenderSettings getBlockRenderSettings() { return getBlockRenderSettings; }
    }
    public static class ModManager {
        public Toggle getLightingMod = new Toggle();
        public Toggle getLightingMod() { return getLightingMod; }
    }
    public static class ModuleManager {
        public LavaTextureSettings getLavaTextureSettings = new LavaTextureSettings();
        public LavaTextureSettings getLavaTextureSettings() { return getLavaTextureSettings; }
    }
    public static class Modules {
        public final List<Object> getModule = new ArrayList<>();
        public <T> Optional<T> getModule(Class<T> type) { return getModule.stream().filter(type::isInstance).map(type::cast).findFirst(); }
        public OcclusionCacheSettings getOcclusionCache = new OcclusionCacheSettings();
        public OcclusionCacheSettings getOcclusionCache() { return getOcclusionCache; }
        public SodiumOcclusionSettings getSodiumConfig = new SodiumOcclusionSettings();
        public SodiumOcclusionSettings getSodiumConfig() { return getSodiumConfig; }
    }
    public static class Rendering {
        public LavaTextureSettings getLavaTexture = new LavaTextureSettings();
        public LavaTextureSettings getLavaTexture() { return getLavaTexture; }
    }
    public static class Settings {
        public SodiumSettings getSodiumSettings = new SodiumSettings();
        public SodiumSettings getSodiumSettings() { return getSodiumSettings; }
        public RendererSettings getRendererSettings = new RendererSettings();
        public RendererSettings getRendererSettings() { return getRendererSettings; }
    }
    public static class Shaders {
        public FluidConfig getFluidConfig = new FluidConfig();
        public FluidConfig getFluidConfig() { return getFluidConfig; }
    }
    public static class Sodium {
        public SodiumSettings getSettings = new SodiumSettings();
        public SodiumSettings getSettings() { return getSettings; }
    }
    public static class Toggle {
        public boolean isEnabled;
        public boolean isEnabled() { return isEnabled; }
    }
}
