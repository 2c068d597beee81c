/*
 * Extends the Iris shader mod's main class so that it registers itself as a handler at
 * construction and blocks shader actions that conflict with client or server state. The keybind
 * and toggle hooks look up that handler and pass their own cancel as the callback, so
 * lunar$displayCompatibilityWarningIfNeeded both shows the alert and stops the action. The
 * remaining methods answer shader-state queries by delegating to Iris's API, its config and
 * WorldRenderingSettings.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.CHICRROIHCCHIOHOIIIOCCCOR;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.irisshaders.iris.vertices.IrisVertexFormats;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Iris.class)
public abstract class IrisMixin implements RHOCIORRHROCOHOOCRHHRRHCI {

    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void lunar$onIrisInit(CallbackInfo ci) {
        // Registers this instance as the handler that the static hooks below look up. Their
        // ifPresent calls act only when a handler is found.
        IOCOHCCRCOHRICRRHOOICHIHO.RHOCIORRHROCOHOOCRHHRRHCI((RHOCIORRHROCOHOOCRHHRRHCI) this);
    }

    /**
     * Shows at most one alert, and the lighting-mod check takes precedence over the server rule.
     * callback runs only when an alert was shown. Callers pass a cancel, so the blocked
     * action is skipped.
     */
    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(Runnable callback) {
        CHICRROIHCCHIOHOIIIOCCCOR translator = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().HHHOIIRIOHRCHIIHICHRHHHCR();
        // Captured before setScreen replaces it, so the alert's close action returns to the screen
        // that was open when the blocked action was attempted.
        Screen backScreen = Minecraft.getInstance().screen;
        // When this client setting is enabled, the two-line alert is shown and the server rule is
        // not consulted at all.
        if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().RCHOCOOROCHORIRRHROROCOIR().isEnabled()) {
            String message1 = translator.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            String message2 = translator.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");
            Minecraft.getInstance().setScreen(new AlertScreen(
                    () -> Minecraft.getInstance().setScreen(backScreen),
                    Component.literal(message1),
                    Component.literal(message2)
            ));
            callback.run();
        } else if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class).filter(serverRuleModule -> serverRuleModule.getOptions().get(ServerRuleModule.DISABLE_SHADERS)).isPresent()) {
            String message = translator.RHOCIORRHROCOHOOCRHHRRHCI("gui.apollo", "disabledShadersServerRule");
            Minecraft.getInstance().setScreen(new AlertScreen(
                    () -> Minecraft.getInstance().setScreen(backScreen),
                    Component.empty(), Component.literal(message)
            ));
            callback.run();
        }
    }

    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "net/irisshaders/iris/gui/screen/ShaderPackScreen.<init>(Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private static void lunar$onOpenShaderScreen(Minecraft client, CallbackInfo ci) {
        // Runs just before ShaderPackScreen is constructed, so a cancel returns from
        // handleKeybinds and the shader pack screen never opens.
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(handler -> handler.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "reload()V"), cancellable = true)
    private static void apollo$onShaderReload(Minecraft client, CallbackInfo ci) {
        // Cancels the keybind-driven reload() when the server rule disables chunk reloading.
        // Unlike the other hooks, no alert is shown; the reload is simply skipped.
        OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class)
            .filter(serverRuleModule -> serverRuleModule.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING))
            .ifPresent(serverRuleModule -> ci.cancel());
    }

    @Inject(method = "toggleShaders", at = @At("HEAD"), cancellable = true)
    private static void lunar$onToggleShaders(Minecraft minecraft, boolean enabled, CallbackInfo ci) {
        // Only turning shaders on is checked, and switching them off is never blocked.
        if (enabled) {
            IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(handler -> handler.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
        }
    }

    /**
     * Empty bodies: calling these three render hooks has no effect in this implementation.
     */
    public void beforeOBJMeshRender() {

    }

    public void beginBeacon() {

    }

    public void endBeacon() {

    }

    public boolean lunar$areShadersEnabledInConfig() {
        // Both must hold: shaders enabled in the Iris config and a pack name present. Shaders
        // switched on with no pack selected count as disabled.
        return IrisApi.getInstance().getConfig().areShadersEnabled() && Iris.getIrisConfig().getShaderPackName().isPresent();
    }

    public boolean lunar$isShadowPass() {
        return IrisApi.getInstance().isRenderingShadowPass();
    }

    public boolean lunar$isUsingExtendedVertexFormat() {
        return WorldRenderingSettings.INSTANCE.shouldUseExtendedVertexFormat();
    }

    public com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH lunar$getExtendedEntityVertexFormat() {
        // The cast through Object is needed because the compiler sees no relation between the two
        // types. It succeeds at runtime only if the ENTITY object actually implements the bridge
        // type.
        return (com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH) (Object) IrisVertexFormats.ENTITY;
    }

    public String getShaderPack() {
        return Iris.getCurrentPackName();
    }
}
