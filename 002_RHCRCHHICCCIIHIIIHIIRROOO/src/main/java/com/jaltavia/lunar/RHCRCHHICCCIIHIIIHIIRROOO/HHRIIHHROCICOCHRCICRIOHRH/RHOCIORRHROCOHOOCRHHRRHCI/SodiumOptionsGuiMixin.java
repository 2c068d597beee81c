/*
 * Hooks Iris's own mixin on Sodium's options screen at the point just before its iris$onSetPage
 * handler calls Minecraft.setScreen. If a compatibility object of the given class is present, it
 * may show a warning and is given cancelInfo::cancel. Calling that cancels the handler, so it
 * never reaches setScreen.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI;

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
	@Inject(method = "iris$onSetPage", at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
	private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo info, CallbackInfo cancelInfo) {
		IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(compatibility -> {
			compatibility.lunar$displayCompatibilityWarningIfNeeded(cancelInfo::cancel);
		});
	}
}
