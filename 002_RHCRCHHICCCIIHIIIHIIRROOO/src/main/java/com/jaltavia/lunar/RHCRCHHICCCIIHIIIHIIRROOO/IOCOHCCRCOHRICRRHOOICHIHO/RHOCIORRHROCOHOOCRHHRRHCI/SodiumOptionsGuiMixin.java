/*
 * Hooks Iris's page-change handler in the Sodium options screen just before it calls setScreen. It
 * looks up a checker instance by class and, if one is present, asks it to show a compatibility
 * warning when needed. It passes cancelInfo's cancel as the action the checker may run, and
 * cancelling returns from the handler before the screen switch. If no checker is found, the
 * handler proceeds unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MixinSodiumOptionsGUI.class)
public class SodiumOptionsGuiMixin {

    @Inject(method = "iris$onSetPage", at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private void lunar$shadersLightingModIncompatibility(final OptionPage page, final CallbackInfo ci, final CallbackInfo cancelInfo) {
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(checker -> checker.lunar$displayCompatibilityWarningIfNeeded(cancelInfo::cancel));
    }

}
