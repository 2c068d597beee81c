/*
 * Hooks Iris's Sodium options-page handler just before it calls Minecraft.setScreen, so the
 * shader-compatibility object can show a warning and cancel the rest of the handler. The object is
 * looked up by its interface type, and cancelInfo::cancel is passed to it as a plain Runnable.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MixinSodiumOptionsGUI.class)
public class SodiumPageMixin {

    @Inject(method = "iris$onSetPage",
            at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"),
            cancellable = true)
    private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo info, CallbackInfo cancelInfo) {
        // The lookup yields an Optional, so when it is empty the page switch goes on unchanged.
        // With the implementation in IrisMixin, the callback runs only when an alert screen is
        // opened, and cancelling then skips the handler's own setScreen call.
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                .ifPresent(shaderCompat -> shaderCompat
                        .lunar$displayCompatibilityWarningIfNeeded(cancelInfo::cancel));
    }
}
