package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

import java.util.Optional;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.ExtendedFormat;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IrisHookRegistry;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.IrisHook;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.Translations;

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

/**
 * Applied to Iris itself and implementing IrisHook, so the Iris instance serves as the hook that
 * the static injectors below look up.
 */
@Mixin(Iris.class)
public abstract class IrisMixin implements IrisHook {

    /**
     * Registers at constructor RETURN so the hook is only found once the instance is fully built.
     * The static handlers have no `this` and rely on this registration.
     */
    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void lunar$onIrisInit(CallbackInfo ci) {
        IrisHookRegistry.register(this);
    }

    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(Runnable callback) {
        final Translations translations = LunarClient.getInstance().getTranslations();
        // Captured before setScreen so dismissing the alert returns to the screen that was open at
        // the time.
        final Screen currentScreen = Minecraft.getInstance().screen;

        if (LunarClient.getInstance().getModManager().getLightingMod().isEnabled()) {
            final String line1 = translations.translate("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            final String line2 = translations.translate("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");
            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(currentScreen), Component.literal(line1), Component.literal(line2)));
            callback.run();
        } else {
            Optional<ServerRuleModule> serverRuleModule = LunarClient.getInstance().getModules().getModule(ServerRuleModule.class);
            if (serverRuleModule.isPresent() && serverRuleModule.get().getOptions().get(ServerRuleModule.DISABLE_SHADERS)) {
                final String line = translations.translate("gui.apollo", "disabledShadersServerRule");
                Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(currentScreen), Component.empty(), Component.literal(line)));
                callback.run();
            }
        }
    }

    /**
     * Fires just before the shader pack screen is constructed, so cancelling stops it from
     * opening. With no hook registered, it opens as usual.
     */
    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "net/coderbot/iris/gui/screen/ShaderPackScreen.<init> (Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private static void lunar$onOpenShaderScreen(Minecraft minecraft, CallbackInfo ci) {
        IrisHookRegistry.findInstance(IrisHook.class).ifPresent(irisHook -> irisHook.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    /**
     * Cancels before reload() only while the server rule disabling chunk reloading is on. With the
     * module absent, the reload goes ahead.
     */
    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "reload()V"), cancellable = true)
    private static void apollo$onShaderReload(Minecraft minecraft, CallbackInfo ci) {
        LunarClient.getInstance().getModules().getModule(ServerRuleModule.class)
            .filter(it -> it.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING))
            .ifPresent(it -> ci.cancel());
    }

    @Inject(method = "toggleShaders", at = @At("HEAD"), cancellable = true)
    private static void lunar$onToggleShaders(Minecraft minecraft, boolean enabled, CallbackInfo ci) {
        // Only turning shaders on is checked, and turning them off always proceeds.
        if (enabled) {
            IrisHookRegistry.findInstance(IrisHook.class).ifPresent(hook -> hook.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
        }
    }

    public void beforeOBJMeshRender(){}

    public void beginBeacon(){}

    public void endBeacon(){}

    public boolean lunar$areShadersEnabledInConfig() {
        // Both conditions must hold, so an enabled setting with no pack name selected counts as
        // off.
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

    public ExtendedFormat lunar$getExtendedEntityVertexFormat() {
        // Cast through Object because the types are unrelated at compile time. It fails at runtime
        // unless the format object implements ExtendedFormat.
        return (ExtendedFormat) (Object) IrisVertexFormats.ENTITY;
    }
}
