/*
 * Lets the Iris entry class act as the RHOCIORRHROCOHOOCRHHRRHCI bridge: the instance registers
 * itself with IOCOHCCRCOHRICRRHOOICHIHO on construction, and static hooks later fetch it back to
 * decide whether opening the shader pack screen or turning shaders on must be stopped with an
 * alert. Another hook cancels the shader reload when a server rule forbids chunk reloading. The
 * remaining methods expose Iris state, such as shadow pass, pack name and vertex format, through
 * the bridge.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.CHICRROIHCCHIOHOIIIOCCCOR;

import java.util.Optional;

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
public abstract class IrisMixin implements RHOCIORRHROCOHOOCRHHRRHCI {
    @Inject(
            method = "<init>()V",
            at = @At("RETURN")
    )
    private void lunar$onIrisInit(final CallbackInfo info) {
        // The static hooks below depend on this registration; when their lookup finds nothing,
        // ifPresent skips the check and Iris goes ahead.
        IOCOHCCRCOHRICRRHOOICHIHO.RHOCIORRHROCOHOOCRHHRRHCI((RHOCIORRHROCOHOOCRHHRRHCI) this);
    }

    /**
     * The runnable is the caller's cancel action and runs only after an alert is set, so blocking
     * always comes with an alert. The alert's button restores the screen that was open on entry.
     */
    @Override
    public void lunar$displayCompatibilityWarningIfNeeded(final Runnable runnable) {
        final CHICRROIHCCHIOHOIIIOCCCOR lang = OCCCRRHIHHRHCRORROOIHRCRO
                .OHOCRHCOORRHRRCRHRROCOOCC().HHHOIIRIOHRCHIIHICHRHHHCR();
        final Screen parent = Minecraft.getInstance().screen;

        // The config enabled under CHCOOOCHOCOHHOCRIHCCHIOHC().RCHOCOOROCHORIRRHROROCOIR() is
        // checked first; when it is on, the server rule is not consulted.
        if (OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC()
                .CHCOOOCHOCOHHOCRIHCCHIOHC().RCHOCOOROCHORIRRHROROCOIR()
                .isEnabled()) {
            final String modEnabledTitle = lang
                    .RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line1");
            final String modEnabledBody = lang
                    .RHOCIORRHROCOHOOCRHHRRHCI("gui.lightingMod.mod_enabled_cannot_enable_shaders", "line2");

            Minecraft.getInstance().setScreen(new AlertScreen(
                    () -> Minecraft.getInstance().setScreen(parent),
                    Component.literal(modEnabledTitle),
                    Component.literal(modEnabledBody)
            ));

            runnable.run();
        } else {
            final Optional<ServerRuleModule> serverRuleModule = OCCCRRHIHHRHCRORROOIHRCRO
                    .OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR()
                    .HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class);

            // An absent module or a false DISABLE_SHADERS option both leave the Optional empty, so
            // no alert is shown and the action is not cancelled.
            if (serverRuleModule.filter(rule -> rule.getOptions().get(ServerRuleModule.DISABLE_SHADERS)).isPresent()) {
                final String disabledShadersServerRule = lang
                        .RHOCIORRHROCOHOOCRHHRRHCI("gui.apollo", "disabledShadersServerRule");

                Minecraft.getInstance().setScreen(new AlertScreen(
                        () -> Minecraft.getInstance().setScreen(parent),
                        Component.empty(),
                        Component.literal(disabledShadersServerRule)
                ));

                runnable.run();
            }
        }
    }

    @Inject(
            method = "handleKeybinds",
            at = @At(
                    value = "INVOKE",
                    target = "net/coderbot/iris/gui/screen/ShaderPackScreen.<init> (Lnet/minecraft/client/gui/screens/Screen;)V"
            ),
            cancellable = true
    )
    private static void lunar$onOpenShaderScreen(final Minecraft minecraft, final CallbackInfo info) {
        // Injected just before the ShaderPackScreen is constructed; cancelling returns from
        // handleKeybinds, so the screen is never created.
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(RHOCIORRHROCOHOOCRHHRRHCI.class)
                .ifPresent(bridge -> bridge.lunar$displayCompatibilityWarningIfNeeded(info::cancel));
    }

    @Inject(
            method = "handleKeybinds",
            at = @At(
                    value = "INVOKE",
                    target = "reload()V"
            ),
            cancellable = true
    )
    private static void apollo$onShaderReload(final Minecraft minecraft, final CallbackInfo info) {
        // Cancels handleKeybinds just before its reload() call when the module is present and
        // DISABLE_CHUNK_RELOADING is true; unlike the other checks, no alert is shown.
        OCCCRRHIHHRHCRORROOIHRCRO
                .OHOCRHCOORRHRRCRHRROCOOCC().OIHHRCOICIIORCCRCCICIOCCR()
                .HHRIIHHROCICOCHRCICRIOHRH(ServerRuleModule.class)
                .filter(rule -> rule.getOptions().get(ServerRuleModule.DISABLE_CHUNK_RELOADING))
                .ifPresent(rule -> info.cancel());
    }

    @Inject(
            method = "toggleShaders",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void lunar$onToggleShaders(
            final Minecraft minecraft,
            final boolean enabled,
            final CallbackInfo info
    ) {
        // Only turning shaders on is checked; a call with enabled false always proceeds, so
        // shaders can be switched off under either restriction.
        if (enabled) {
            IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(RHOCIORRHROCOHOOCRHHRRHCI.class)
                    .ifPresent(bridge -> bridge.lunar$displayCompatibilityWarningIfNeeded(info::cancel));
        }
    }

    /**
     * These bridge events have empty bodies here, so calls to them do nothing.
     */
    public void beforeOBJMeshRender() { }
    public void beginBeacon() { }
    public void endBeacon() { }

    public boolean lunar$areShadersEnabledInConfig() {
        // True only when Iris reports shaders enabled and a pack name is present; && skips the
        // pack lookup when shaders are off.
        return IrisApi.getInstance()
                .getConfig()
                .areShadersEnabled() && Iris.getIrisConfig()
                .getShaderPackName()
                .isPresent();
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

    public HHRIIHHROCICOCHRCICRIOHRH lunar$getExtendedEntityVertexFormat() {
        // The cast through Object succeeds only if the ENTITY format's class implements
        // HHRIIHHROCICOCHRCICRIOHRH at runtime.
        return (HHRIIHHROCICOCHRCICRIOHRH) (Object) IrisVertexFormats.ENTITY;
    }
}
