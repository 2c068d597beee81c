/*
 * Hooks the Iris options screen handler iris$onSetPage just before it calls Minecraft.setScreen.
 * An optional displayer, looked up by class, then decides whether to show a compatibility warning
 * and stop that page switch.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.irisshaders.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MixinSodiumOptionsGUI.class)
public class ShadersLightingCompat {

    /**
     * When IHCRIIIICOROROOCCIHHHHCRI finds a displayer, it receives cancellable::cancel; if the
     * displayer calls it, the injection cancels and iris$onSetPage returns before setScreen runs.
     * When none is found, the page switch goes ahead unchanged.
     */
    @Inject(method = "iris$onSetPage", at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo info, CallbackInfo cancellable) {
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                .ifPresent(displayer -> displayer.lunar$displayCompatibilityWarningIfNeeded(cancellable::cancel));
    }
}
