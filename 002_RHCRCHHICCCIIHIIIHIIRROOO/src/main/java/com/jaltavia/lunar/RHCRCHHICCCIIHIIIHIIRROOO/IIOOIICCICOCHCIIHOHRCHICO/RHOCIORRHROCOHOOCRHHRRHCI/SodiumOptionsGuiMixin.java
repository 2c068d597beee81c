/*
 * Intercepts the Iris page switch in the Sodium options screen just before it calls
 * Minecraft.setScreen, and lets the registered compatibility object cancel that switch. The object
 * is looked up by class through IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI; when it is
 * present, its warning check receives a cancel action to run if the switch must be stopped.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.irisshaders.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MixinSodiumOptionsGUI.class)
public class SodiumOptionsGuiMixin {
    @Inject(method = "iris$onSetPage", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;setScreen(Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private void lunar$shadersLightingModIncompatibility(final OptionPage page, final CallbackInfo ci, final CallbackInfo callbackInfo) {
        // When no compatibility object is registered, ifPresent does nothing and the screen switch
        // goes ahead unchanged.
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                .ifPresent(compat -> compat.lunar$displayCompatibilityWarningIfNeeded(callbackInfo::cancel));
    }
}
