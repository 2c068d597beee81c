/*
 * When Iris's page-change handler on Sodium's options screen is about to call Minecraft.setScreen,
 * a client module is looked up by class. If the module is present, it may show a compatibility
 * warning, and it gets a way to cancel the rest of that handler. If the module is absent, the call
 * proceeds as usual.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MixinSodiumOptionsGUI.class)
public class SodiumOptionsGuiMixin {
    @Inject(
            method = "iris$onSetPage",
            at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"),
            cancellable = true
    )
    private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo info, CallbackInfo cancelInfo) {
        // cancelInfo is this injection's own callback, declared after the target's two arguments.
        // Cancelling it returns from iris$onSetPage before setScreen runs, while info, the Iris
        // handler's own argument, is left untouched.
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(mod -> mod.lunar$displayCompatibilityWarningIfNeeded(cancelInfo::cancel));
    }
}
