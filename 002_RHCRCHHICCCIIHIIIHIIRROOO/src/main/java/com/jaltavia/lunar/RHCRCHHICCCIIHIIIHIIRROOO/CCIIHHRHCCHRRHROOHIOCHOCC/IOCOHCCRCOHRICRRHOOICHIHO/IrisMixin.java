/*
 * Hooks into Iris to register its instance on construction and to check for a blocking warning
 * before the shader pack screen opens or shaders are turned on. It also cancels shader reloads
 * under a server rule and answers queries about Iris state. The static injectors look the
 * registered instance up and do nothing when none is found.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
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
public abstract class IrisMixin implements com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI {

    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void lunar$onIrisInit(CallbackInfo ci) {
        // Hands this instance, cast to the interface it implements, to a static method; the
        // injectors below look it up by that same interface class.
        com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.RHOCIORRHROCOHOOCRHHRRHCI((com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI) this);
    }

    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(Runnable onDisplayed) {
        CHICRROIHCCHIOHOIIIOCCCOR i18n = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().HHHOIIRIOHRCHIIHICHRHHHCR();
        Screen currentScreen = Minecraft.getInstance().screen;
        // The local setting takes priority: when it is enabled, the server rule below is not
        // checked.
        if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().RCHOCOOROCHORIRRHROROCOIR().isEnabled()) {
            String line1 = i18n.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            String line2 = i18n.RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");
            // Closing the alert restores the screen captured before it opened.
            Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(currentScreen), Component.literal(line1), Component.literal(line2)));
            onDisplayed.run();
        } else {
            // No alert is shown if the module is absent or its DISABLE_SHADERS option is false.
            OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class).filter(m -> m.getOptions().get(ServerRuleModule.DISABLE_SHADERS)).ifPresent(m -> {
                String cannotEnableShadersMessage = i18n.RHOCIORRHROCOHOOCRHHRRHCI("gui.apollo", "disabledShadersServerRule");
                Minecraft.getInstance().setScreen(new AlertScreen(() -> Minecraft.getInstance().setScreen(currentScreen), Component.empty(), Component.literal(cannotEnableShadersMessage)));
                onDisplayed.run();
            });
        }
    }

    /**
     * Runs just before the ShaderPackScreen constructor inside handleKeybinds. Cancelling returns
     * early, so the screen is not created.
     */
    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "net/irisshaders/iris/gui/screen/ShaderPackScreen.<init>(Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private static void lunar$onOpenShaderScreen(Minecraft minecraft, CallbackInfo ci) {
        com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(iris -> iris.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
    }

    @Inject(method = "handleKeybinds", at = @At(value = "INVOKE", target = "reload()V"), cancellable = true)
    private static void apollo$onShaderReload(Minecraft minecraft, CallbackInfo ci) {
        // Cancels the reload only when the module is present and its DISABLE_CHUNK_RELOADING
        // option is true.
        OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR().HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class)
                .filter(m -> m.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING))
                .ifPresent(m -> ci.cancel());
    }

    @Inject(method = "toggleShaders", at = @At("HEAD"), cancellable = true)
    private static void lunar$onToggleShaders(Minecraft minecraft, boolean shadersEnabled, CallbackInfo ci) {
        // Only enabling is checked; turning shaders off always goes through.
        if (shadersEnabled) {
            com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(iris -> iris.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
        }
    }

    public void beforeOBJMeshRender() {
    }

    public void beginBeacon() {
    }

    public void endBeacon() {
    }

    public boolean lunar$areShadersEnabledInConfig() {
        // True only when shaders are switched on in the config and a pack name is also set.
        return IrisApi.getInstance().getConfig().areShadersEnabled() && Iris.getIrisConfig().getShaderPackName().isPresent();
    }

    public boolean lunar$isShadowPass() {
        return IrisApi.getInstance().isRenderingShadowPass();
    }

    public boolean lunar$isUsingExtendedVertexFormat() {
        return WorldRenderingSettings.INSTANCE.shouldUseExtendedVertexFormat();
    }

    public com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH lunar$getExtendedEntityVertexFormat() {
        // The cast goes through Object because the two types are unrelated at compile time. At
        // runtime it succeeds only if ENTITY implements the bridge type.
        return (com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH) (Object) IrisVertexFormats.ENTITY;
    }

    public String getShaderPack() {
        return Iris.getCurrentPackName();
    }
}
