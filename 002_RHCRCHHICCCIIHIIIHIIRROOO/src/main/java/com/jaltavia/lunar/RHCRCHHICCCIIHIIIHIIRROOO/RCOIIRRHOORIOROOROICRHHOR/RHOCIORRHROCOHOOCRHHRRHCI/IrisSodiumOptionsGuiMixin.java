/*
 * Hooks Iris's mixin for Sodium's options screen at the point in iris$onSetPage just before
 * Minecraft.setScreen is called. If a ShaderCompatibility entry is registered, it is handed an
 * action that cancels the rest of iris$onSetPage, which skips the screen switch. That entry
 * decides whether to use the action.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatMixin;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatRequirement;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.CompatibilityManager;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.ShaderCompatibility;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@CompatMixin(modId = "iris", requirement =
@CompatRequirement(version = "^1.7.0-",
    targets = "net.irisshaders.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI"))
@Mixin(MixinSodiumOptionsGUI.class)
public class IrisSodiumOptionsGuiMixin {
    /**
     * The injection point sits at the setScreen call, so cancelling here prevents that call and
     * everything after it in the handler.
     */
    @Inject(method = "iris$onSetPage",
        at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"),
        cancellable = true)
    private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo ci, CallbackInfo cancellable) {
        // ci is the target handler's own callback parameter, while cancellable belongs to this
        // injection and is the one cancelled. If find returns an empty result, nothing happens and
        // the original continues.
        CompatibilityManager.find(ShaderCompatibility.class)
                .ifPresent(config -> config.lunar$displayCompatibilityWarningIfNeeded(cancellable::cancel));
    }
}
