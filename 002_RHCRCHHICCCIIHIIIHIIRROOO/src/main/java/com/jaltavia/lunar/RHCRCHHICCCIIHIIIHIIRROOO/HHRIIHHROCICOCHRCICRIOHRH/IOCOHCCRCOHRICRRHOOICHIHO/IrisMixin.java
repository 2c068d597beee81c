/*
 * Makes Iris's main class act as a compatibility object that other code can look up, and guards
 * the ways shaders get switched on. The constructor hook registers the instance.
 * lunar$displayCompatibilityWarningIfNeeded shows an AlertScreen and runs the caller's action when
 * a settings object is enabled or the DISABLE_SHADERS server rule is set. The keybind and toggle
 * hooks here, and the options-page hook in SodiumOptionsGuiMixin, all reach that method through
 * the same lookup. A separate hook blocks keybind reloads under DISABLE_CHUNK_RELOADING. The rest
 * of the methods answer queries by reading Iris state.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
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

@Mixin({ Iris.class })
public abstract class IrisMixin implements RHOCIORRHROCOHOOCRHHRRHCI
{
    @Inject(method = { "<init>()V" }, at = { @At("RETURN") })
    private void lunar$onIrisInit(final CallbackInfo ci) {
        // Registration happens at RETURN, so the instance is fully constructed before it can be
        // looked up through IHCRIIIICOROROOCCIHHHHCRI.
        IOCOHCCRCOHRICRRHOOICHIHO.RHOCIORRHROCOHOOCRHHRRHCI(this);
    }
    
    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(final Runnable runnable) {
        final CHICRROIHCCHIOHOIIIOCCCOR translations = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().HHHOIIRIOHRCHIIHICHRHHHCR();
        // The current screen is captured before the alert opens, so that the alert's close action
        // can put it back.
        final Screen current = Minecraft.getInstance().screen;
        // The settings check comes first and returns. When both conditions hold, only this alert
        // is shown and runnable runs once.
        if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().RCHOCOOROCHORIRRHROROCOIR().isEnabled()) {
            final String line1 = translations.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            final String line2 = translations.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");
            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(current), new TextComponent(line1), new TextComponent(line2)));
            // runnable is the caller's cancel action, so the step that would have enabled shaders
            // is stopped.
            runnable.run();
            return;
        }
        // The Optional is empty when the module is missing or the option is false. Then no alert
        // is shown and runnable is not run.
        if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class).filter(module -> module.getOptions().get(ServerRuleModule.DISABLE_SHADERS)).isPresent()) {
            final String message = translations.RHOCIORRHROCOHOOCRHHRRHCI("gui.apollo", "disabledShadersServerRule");
            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(current), new TextComponent(""), new TextComponent(message)));
            runnable.run();
        }
    }
    
    @Inject(method = { "handleKeybinds" }, at = { @At(value = "INVOKE", target = "net/coderbot/iris/gui/screen/ShaderPackScreen.<init> (Lnet/minecraft/client/gui/screens/Screen;)V") }, cancellable = true)
    private static void lunar$onOpenShaderScreen(final Minecraft minecraft, final CallbackInfo ci) {
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(compat -> compat.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }
    
    @Inject(method = { "handleKeybinds" }, at = { @At(value = "INVOKE", target = "reload()V") }, cancellable = true)
    private static void apollo$onShaderReload(final Minecraft minecraft, final CallbackInfo ci) {
        // A cancel skips the reload() call and the rest of handleKeybinds.
        OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class).filter(module -> module.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING)).ifPresent(module -> ci.cancel());
    }
    
    @Inject(method = { "toggleShaders" }, at = { @At("HEAD") }, cancellable = true)
    private static void lunar$onToggleShaders(final Minecraft minecraft, final boolean enabling, final CallbackInfo ci) {
        // Only turning shaders on is checked; turning them off is never blocked.
        if (enabling) {
            IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(compat -> compat.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
        }
    }
    
    // This and the next two hooks have empty bodies, so calling them through this object does
    // nothing.
    public void beforeOBJMeshRender() {
    }
    
    public void beginBeacon() {
    }
    
    public void endBeacon() {
    }
    
    public boolean lunar$areShadersEnabledInConfig() {
        // The result is false when shaders are switched on but no pack name is set.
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
        // The cast goes through Object because the two types are unrelated at compile time. It
        // succeeds at runtime only if ENTITY's class implements the bridge type; otherwise it
        // throws ClassCastException.
        return (com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH)(Object)IrisVertexFormats.ENTITY;
    }
}
