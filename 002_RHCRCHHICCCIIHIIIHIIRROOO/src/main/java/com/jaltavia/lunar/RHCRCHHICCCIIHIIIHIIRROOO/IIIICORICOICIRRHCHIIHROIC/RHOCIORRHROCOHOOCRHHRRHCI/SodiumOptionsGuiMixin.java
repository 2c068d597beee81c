/*
 * Injects into Iris's own Sodium options mixin just before it calls Minecraft.setScreen on a page
 * change, letting a registered handler cancel that screen change.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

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
		at = @At(
			value = "INVOKE",
			target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"
		),
		cancellable = true
	)
	private void lunar$shadersLightingModIncompatibility(OptionPage page, CallbackInfo info, CallbackInfo cancelInfo) {
		// cancelInfo is this injection's own callback, not the target's info parameter. If a
		// handler is found, it may show an alert and run cancelInfo::cancel, which skips the
		// setScreen call. With no handler, the page switch goes ahead.
		IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class)
			.ifPresent(handler -> handler.lunar$displayCompatibilityWarningIfNeeded(cancelInfo::cancel));
	}
}
