/*
 * Adds a compatibility warning when a Sodium options page is opened through Iris. It hooks Iris's
 * own page-change handler just before that handler switches screens. If a CompatibilityWarning
 * compat is registered, that compat decides whether to show the warning and stop the screen
 * switch.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.ModRequirement;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.Target;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IrisCompat;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.CompatibilityWarning;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@ModRequirement(modId = "iris", target = @Target(version = "^1.7.0-", targets = {
        "net.irisshaders.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI"
}))
@Mixin(MixinSodiumOptionsGUI.class)
public class SodiumOptionsGuiMixin {

    // This injects just before the setScreen call. The target is itself a mixin handler, so info
    // is its own argument and cancelInfo belongs to this injection.
    @Inject(method = "iris$onSetPage", at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
    private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo info, CallbackInfo cancelInfo) {
        IrisCompat.find(CompatibilityWarning.class).ifPresent(compat -> {

            // The compat receives cancelInfo::cancel as its action, and invoking it makes the
            // handler return before setScreen. An empty Optional leaves the screen change
            // untouched.
            compat.lunar$displayCompatibilityWarningIfNeeded(cancelInfo::cancel);

        });
    }
}
