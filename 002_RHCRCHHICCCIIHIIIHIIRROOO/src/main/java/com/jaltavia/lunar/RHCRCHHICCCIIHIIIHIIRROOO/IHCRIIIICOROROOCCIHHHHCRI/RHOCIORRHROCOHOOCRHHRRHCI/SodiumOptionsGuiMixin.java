/*
 * Injects into Iris's iris$onSetPage just before it calls Minecraft.setScreen. If
 * IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI yields a config of the named class, that
 * config's lunar$displayCompatibilityWarningIfNeeded gets a callback able to stop the screen
 * change.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MixinSodiumOptionsGUI.class)
public class SodiumOptionsGuiMixin {

    /**
     * Here page and info are the target method's own arguments, while compatInfo is this
     * injection's callback. Cancelling compatInfo returns from iris$onSetPage before setScreen
     * runs.
     */
    @Inject(method = "iris$onSetPage", at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo info, CallbackInfo compatInfo) {
        // If the lookup is empty, setScreen proceeds as usual. Otherwise the config method decides
        // whether cancel is invoked.
        IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
                .ifPresent(config -> config.lunar$displayCompatibilityWarningIfNeeded(compatInfo::cancel));
    }

}
