// Stand-in for the client program that loads this layer: ClientAccess, only the members this layer calls.
package com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.BlockRenderOptions;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.SodiumSettings;

public class ClientAccess {
    public static ClientAccess instance = new ClientAccess();
    public static ClientAccess getInstance() { return instance; }
    public RenderModules getRenderModules = new RenderModules();
    public RenderModules getRenderModules() { return getRenderModules; }
    public Modules getModules = new Modules();
    public Modules getModules() { return getModules; }
    public static class Modules {
        public SodiumSettings getSodiumSettings = new SodiumSettings();
        public SodiumSettings getSodiumSettings() { return getSodiumSettings; }
    }
    public static class RenderModules {
        public BlockRenderOptions getBlockRenderOptions = new BlockRenderOptions();
        public BlockRenderOptions getBlockRenderOptions() { return getBlockRenderOptions; }
    }
}
