/*
 * Adds a check inside Iris's Sodium options-screen mixin, just before iris$onSetPage calls
 * Minecraft.setScreen. If a compatibility handler of the named class is present, it receives a
 * cancel callback and may stop the screen change.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI;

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
   * The target is itself a mixin handler, so its own CallbackInfo arrives as originalInfo and this
   * injection's CallbackInfo arrives as cancelInfo. Cancelling returns from iris$onSetPage before
   * setScreen is called.
   */
  @Inject(method = "iris$onSetPage", at = @At(
      value = "INVOKE",
      target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"
  ), cancellable = true)
  private void lunar$shadersLightingModIncompatibility(OptionPage page,
      CallbackInfo originalInfo,
      CallbackInfo cancelInfo
  ) {
    // When the lookup's Optional is empty, nothing happens and setScreen proceeds. Passing
    // cancelInfo::cancel leaves the decision to cancel with the handler.
    IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(
            com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
        .ifPresent(compatibility -> compatibility.lunar$displayCompatibilityWarningIfNeeded(
            cancelInfo::cancel));
  }
}
