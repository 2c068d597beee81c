/*
 * Hooks Iris so the client can block turning on shaders and chunk reloading, and exposes Iris
 * state through a compatibility interface. When it is constructed, the Iris instance registers
 * itself with IOCOHCCRCOHRICRRHOOICHIHO. The static hooks look that instance up by class and call
 * lunar$displayCompatibilityWarningIfNeeded with a cancel action. That method shows an AlertScreen
 * and runs the cancel when a config entry is enabled or a server rule disables shaders.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.CHICRROIHCCHIOHOIIIOCCCOR;

import net.coderbot.iris.Iris;
import net.coderbot.iris.block_rendering.BlockRenderingSettings;
import net.coderbot.iris.vertices.IrisVertexFormats;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Iris.class)
public abstract class IrisMixin implements com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI {

    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void lunar$onIrisInit(CallbackInfo ci) {
        IOCOHCCRCOHRICRRHOOICHIHO.RHOCIORRHROCOHOOCRHHRRHCI((com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI) this);
    }

    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(Runnable callback) {
        CHICRROIHCCHIOHOIIIOCCCOR i18n = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC()
                .HHHOIIRIOHRCHIIHICHRHHHCR();

        // The current screen is captured before any switch, so dismissing the alert returns to it.
        Screen currentScreen = Minecraft.getInstance().screen;

        // The config check comes first: when RCHOCOOROCHORIRRHROROCOIR is enabled, the server rule
        // is never consulted.
        if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC()
                .RCHOCOOROCHORIRRHROROCOIR().isEnabled()) {
            // Both strings come from one translation group, keyed line1 and line2, and are used as
            // the alert's title and message.
            String line1 = i18n.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            String line2 = i18n.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");
            Minecraft
                    .getInstance()
                    .setScreen(
                            new AlertScreen(
                                    () -> Minecraft.getInstance().setScreen(currentScreen),
                                    new TextComponent(line1),
                                    new TextComponent(line2)
                            )
                    );
            // The callback runs after the alert is shown. The hooks pass a CallbackInfo cancel
            // here, so the Iris action that triggered the check is stopped.
            callback.run();
        } else if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR()
                .HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class)
                .filter(rule -> rule.getOptions().get(ServerRuleModule.DISABLE_SHADERS)).isPresent()) {
            // This alert has an empty title, with the translated rule text as its message.
            String line = i18n.RHOCIORRHROCOHOOCRHHRRHCI("gui.apollo", "disabledShadersServerRule");
            Minecraft.getInstance().setScreen(new AlertScreen(
                    ()
                            -> Minecraft.getInstance().setScreen(currentScreen),
                    new TextComponent(""),
                    new TextComponent(line)
            ));
            // When neither condition holds, the callback is not run and the caller carries on.
            callback.run();
        }
    }

    @Inject(
            method = "handleKeybinds",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/coderbot/iris/gui/screen/ShaderPackScreen;<init>(Lnet/minecraft/client/gui/screens/Screen;)V"
            ),
            cancellable = true
    )
    private static void lunar$onOpenShaderScreen(Minecraft client, CallbackInfo ci) {
        // This runs just before ShaderPackScreen is constructed, and cancelling returns from
        // handleKeybinds so the screen never opens.
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                .ifPresent(compat -> compat.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "reload()V"), cancellable = true)
    private static void apollo$onShaderReload(Minecraft client, CallbackInfo ci) {
        // When the server rule module is present and DISABLE_CHUNK_RELOADING is true, this returns
        // from handleKeybinds before reload() is invoked. No alert is shown in that case.
        OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC()
                .OIHHRCOICIIORCCRCCICIOCCR()
                .HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class)
                .filter(module -> module.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING))
                .ifPresent(module -> ci.cancel());
    }

    @Inject(method = "toggleShaders", at = @At("HEAD"), cancellable = true)
    private static void lunar$onToggleShaders(Minecraft client, boolean enabled, CallbackInfo ci) {
        // Only a request to turn shaders on is checked; turning them off is never blocked here.
        if (enabled) {
            IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                    .ifPresent(compat -> compat.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
        }
    }

    /**
     * This hook and the two beacon hooks have empty bodies, so calling them has no effect.
     */
    public void beforeOBJMeshRender() { }

    public void beginBeacon() { }

    public void endBeacon() {}

    /**
     * Returns true only when Iris reports shaders enabled and a shader pack name is present.
     * Shaders enabled with no pack selected give false.
     */
    public boolean lunar$areShadersEnabledInConfig() {
        return IrisApi.getInstance().getConfig().areShadersEnabled()
                && Iris.getIrisConfig().getShaderPackName().isPresent();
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
        // The cast through Object lets IrisVertexFormats.ENTITY be returned as the bridge type
        // without a compile-time type check. It relies on that object implementing the bridge
        // interface at runtime.
        return (com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH) (Object) IrisVertexFormats.ENTITY;
    }
}
