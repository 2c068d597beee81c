package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.VertexFormat;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.Services;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.ShaderBridge;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.Translations;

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
public abstract class IrisMixin implements ShaderBridge {

    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void lunar$onIrisInit(CallbackInfo ci) {
        Services.register(this);
    }

    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(Runnable callback) {
        Translations translations = LunarClient.getInstance().getTranslations();
        Screen parent = Minecraft.getInstance().screen;
        if (LunarClient.getInstance().getModManager().getLightingMod().isEnabled()) {
            String line1 = translations.translate("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            String line2 = translations.translate("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");
            Minecraft.getInstance().setScreen(new AlertScreen(
                    () -> Minecraft.getInstance().setScreen(parent),
                    Component.literal(line1),
                    Component.literal(line2)));
            callback.run();
        } else if (LunarClient.getInstance().getModules()
                .getModule(ServerRuleModule.class)
                .filter(m -> m.getOptions().get(ServerRuleModule.DISABLE_SHADERS))
                .isPresent()) {
            String message = translations.translate("gui.apollo", "disabledShadersServerRule");
            Minecraft.getInstance().setScreen(new AlertScreen(
                    () -> Minecraft.getInstance().setScreen(parent),
                    Component.empty(),
                    Component.literal(message)));
            callback.run();
        }
    }

    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "net/irisshaders/iris/gui/screen/ShaderPackScreen.<init>(Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private static void lunar$onOpenShaderScreen(Minecraft client, CallbackInfo ci) {
        Services.find(ShaderBridge.class).ifPresent(shaderBridge -> shaderBridge.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "reload()V"), cancellable = true)
    private static void apollo$onShaderReload(Minecraft mc, CallbackInfo ci) {
        LunarClient.getInstance().getModules()
                .getModule(ServerRuleModule.class)
                .filter(m -> m.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING))
                .ifPresent((m) -> ci.cancel());
    }

    @Inject(method = "toggleShaders", at = @At("HEAD"), cancellable = true)
    private static void lunar$onToggleShaders(Minecraft client, boolean enabled, CallbackInfo ci) {
        if (enabled) Services.find(ShaderBridge.class).ifPresent(shaderBridge -> shaderBridge.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    public void beforeOBJMeshRender() { }
    public void beginBeacon() { }
    public void endBeacon() { }

    public boolean lunar$areShadersEnabledInConfig() {
        if (!IrisApi.getInstance().getConfig().areShadersEnabled()) return false;
        if (!Iris.getIrisConfig().getShaderPackName().isPresent()) return false;

        return true;
    }

    public boolean lunar$isShadowPass() { return IrisApi.getInstance().isRenderingShadowPass(); }
    public boolean lunar$isUsingExtendedVertexFormat() { return WorldRenderingSettings.INSTANCE.shouldUseExtendedVertexFormat(); }

    public VertexFormat lunar$getExtendedEntityVertexFormat() {
        return (VertexFormat) (Object) IrisVertexFormats.ENTITY;
    }

    public String getShaderPack() { return Iris.getCurrentPackName(); }
}
