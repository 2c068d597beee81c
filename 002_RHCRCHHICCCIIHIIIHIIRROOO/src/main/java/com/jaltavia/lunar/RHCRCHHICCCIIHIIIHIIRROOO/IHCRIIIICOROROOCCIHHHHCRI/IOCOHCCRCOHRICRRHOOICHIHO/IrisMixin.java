/*
 * Makes the Iris instance act as the client's ShaderModBridge and gates shader use behind two
 * checks. The constructor hook registers the instance with ServiceLocator. The static hooks in
 * handleKeybinds and toggleShaders fetch it from there and call
 * lunar$displayCompatibilityWarningIfNeeded with their own cancel as the action, so the Iris call
 * is skipped whenever a warning is shown. The remaining methods answer the bridge's queries from
 * Iris state or do nothing.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.ExtendedVertexFormat;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.ShaderModBridge;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.ServiceLocator;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.ClientContext;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.Translator;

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
public abstract class IrisMixin implements ShaderModBridge {

    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void lunar$onIrisInit(CallbackInfo ci) {
        // The static hooks below reach this instance only through ServiceLocator, so they depend
        // on this registration.
        ServiceLocator.register((ShaderModBridge) this);
    }

    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(Runnable action) {
        Translator translator = ClientContext.getInstance().getTranslator();
        // The screen open at this moment is captured so that closing the alert returns to it.
        Screen screen = Minecraft.getInstance().screen;
        // The lighting mod setting takes precedence: while it is enabled, the server rule is not
        // consulted.
        if (ClientContext.getInstance().getSettings().getLightingMod().isEnabled()) {
            String line1 = translator.translate("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            String line2 = translator.translate("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");
            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(screen), Component.literal(line1), Component.literal(line2)));
            // Running the action after opening the alert lets the caller cancel its own step. When
            // neither check matches, the action never runs and the caller proceeds as usual.
            action.run();
        } else if (ClientContext.getInstance().getModuleManager().getModule(ServerRuleModule.class).filter((serverRules) -> serverRules.getOptions().get(ServerRuleModule.DISABLE_SHADERS)).isPresent()) {
            // Reached only when the server rule module is present and its DISABLE_SHADERS option
            // is true.
            String message = translator.translate("gui.apollo", "disabledShadersServerRule");
            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(screen), Component.empty(), Component.literal(message)));
            action.run();
        }
    }

    @Inject(method = "handleKeybinds",
            cancellable = true,
            at = @At(value = "INVOKE",
                    target = "net/coderbot/iris/gui/screen/ShaderPackScreen.<init> (Lnet/minecraft/client/gui/screens/Screen;)V"))
    private static void lunar$onOpenShaderScreen(Minecraft minecraft, CallbackInfo ci) {
        // Runs just before handleKeybinds constructs ShaderPackScreen. Cancelling ends
        // handleKeybinds at that point, so the shader pack screen is not opened when a warning is
        // shown.
        ServiceLocator.getService(ShaderModBridge.class).ifPresent((listener) -> listener.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    @Inject(method = "handleKeybinds",
            cancellable = true,
            at = @At(value = "INVOKE",
                    target = "reload()V"))
    private static void apollo$onShaderReload(Minecraft minecraft, CallbackInfo ci) {
        // Cancels handleKeybinds at its reload call when the server rule module's
        // DISABLE_CHUNK_RELOADING option is true. No warning is shown in this case.
        ClientContext.getInstance().getModuleManager().getModule(ServerRuleModule.class).filter((serverRules) -> serverRules.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING)).ifPresent((serverRules) -> ci.cancel());
    }

    @Inject(method = "toggleShaders", at = @At("HEAD"), cancellable = true)
    private static void lunar$onToggleShaders(Minecraft minecraft, boolean enabling, CallbackInfo ci) {
        // Only turning shaders on is checked; turning them off always goes through.
        if (enabling) {
            ServiceLocator.getService(ShaderModBridge.class).ifPresent((listener) -> listener.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
        }
    }

    /**
     * This hook and the two beacon hooks below do no work on the Iris side.
     */
    public void beforeOBJMeshRender() {
        // NO OP
    }

    public void beginBeacon() {
        // NO OP
    }

    public void endBeacon() {
        // NO OP
    }

    public boolean lunar$areShadersEnabledInConfig() {
        // True only if shaders are enabled in the config and a shader pack name is set.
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

    public ExtendedVertexFormat lunar$getExtendedEntityVertexFormat() {
        // The cast through Object compiles regardless of the declared types. At run time it
        // succeeds only if the entity format object implements ExtendedVertexFormat.
        return (ExtendedVertexFormat) (Object) IrisVertexFormats.ENTITY;
    }
}
