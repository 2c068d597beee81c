/*
 * Makes the Iris instance itself the client's shader-compatibility object. It registers itself
 * after construction, and the keybind hook, the toggle hook and SodiumPageMixin look it up by
 * interface type and call lunar$displayCompatibilityWarningIfNeeded with a cancel callback. That
 * method opens an alert and cancels its caller when the RCHOCOOROCHORIRRHROROCOIR module is
 * enabled or a server rule disables shaders. A separate hook blocks shader reloads while a server
 * rule disables chunk reloading, and the remaining methods expose Iris state such as the shadow
 * pass and pack name.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.CHICRROIHCCHIOHOIIIOCCCOR;

import net.coderbot.iris.Iris;
import net.coderbot.iris.block_rendering.BlockRenderingSettings;
import net.coderbot.iris.vertices.IrisVertexFormats;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Iris.class)
public abstract class IrisMixin implements com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI {

    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void lunar$onIrisInit(CallbackInfo ci) {
        // Registration is injected at RETURN, so the object is fully constructed before anyone can
        // look it up.
        com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.RHOCIORRHROCOHOOCRHHRRHCI((com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI) this);
    }


    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(Runnable callback) {
        CHICRROIHCCHIOHOIIIOCCCOR translations = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().HHHOIIRIOHRCHIIHICHRHHHCR();
        // The current screen is captured before the alert replaces it, so closing the alert
        // restores it. If no screen was open it is null, and restoring it closes the alert.
        Screen screen = Minecraft.getInstance().screen;

        // The lighting-mod check comes first, so when both conditions hold only its message is
        // shown.
        if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().RCHOCOOROCHORIRRHROROCOIR().isEnabled()) {
            String line1 = translations.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            String line2 = translations.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");

            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(screen),
                    Component.literal(line1),
                    Component.literal(line2)));
            // The callback runs only in the two branches that open an alert. When neither
            // condition holds, nothing happens and the caller proceeds.
            callback.run();
        } else if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class)
                .filter(serverRuleModule -> serverRuleModule.getOptions().get(ServerRuleModule.DISABLE_SHADERS)).isPresent()) {
            // The rule counts only when the module is present and its DISABLE_SHADERS option is
            // true. Here the alert's first line is empty and the text goes in the second.
            String text = translations.RHOCIORRHROCOHOOCRHHRRHCI("gui.apollo", "disabledShadersServerRule");

            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(screen),
                    Component.empty(), Component.literal(text)));
            callback.run();
        }
    }

    /**
     * This runs just before handleKeybinds constructs ShaderPackScreen, so a cancel returns from
     * the method and the screen is never opened.
     */
    @Inject(method = "handleKeybinds",
            at = @At(value = "INVOKE", target = "net/coderbot/iris/gui/screen/ShaderPackScreen.<init> (Lnet/minecraft/client/gui/screens/Screen;)V"),
            cancellable = true)
    private static void lunar$onOpenShaderScreen(Minecraft client, CallbackInfo ci) {
        com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                .ifPresent(shaderCompat -> shaderCompat.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    @Inject(method = "handleKeybinds",
            at = @At(value = "INVOKE", target = "reload()V"),
            cancellable = true)
    private static void apollo$onShaderReload(Minecraft client, CallbackInfo ci) {
        // A cancel at the reload() call returns from handleKeybinds before reload runs, but only
        // while the module is present with DISABLE_CHUNK_RELOADING true.
        OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class)
                .filter(serverRuleModule -> serverRuleModule.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING)).ifPresent(serverRuleModule -> ci.cancel());
    }

    @Inject(method = "toggleShaders", at = @At("HEAD"), cancellable = true)
    private static void lunar$onToggleShaders(Minecraft client, boolean enabled, CallbackInfo ci) {
        // Only turning shaders on is checked; turning them off always proceeds. The hook is
        // injected at HEAD, so a cancel skips the whole toggle.
        if (enabled) {
            com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                    .ifPresent(shaderCompat -> shaderCompat.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
        }
    }

    public void beforeOBJMeshRender() {

    }

    public void beginBeacon() {

    }

    public void endBeacon() {

    }

    public boolean lunar$areShadersEnabledInConfig() {
        // Both must hold: shaders enabled with no pack name set gives false, and so does a pack
        // name with shaders disabled.
        return IrisApi.getInstance().getConfig().areShadersEnabled() && Iris.getIrisConfig().getShaderPackName().isPresent();
    }

    public boolean lunar$isShadowPass() {
        return IrisApi.getInstance().isRenderingShadowPass();
    }

    public String getShaderPack() {
        return Iris.getCurrentPackName();
    }

    public boolean lunar$isUsingExtendedVertexFormat() {
        return BlockRenderingSettings.INSTANCE.shouldUseExtendedVertexFormat();
    }

    public com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH lunar$getExtendedEntityVertexFormat() {
        // The cast goes through Object because the static types are unrelated. It succeeds only if
        // the runtime class of IrisVertexFormats.ENTITY implements the target type; otherwise a
        // ClassCastException is thrown.
        return (com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH) (Object) IrisVertexFormats.ENTITY;
    }
}
