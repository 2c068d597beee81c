/*
 * Is applied only when the iris mod matches the version condition in the annotation, and it
 * targets Iris's own Sodium options GUI mixin rather than a game class. It hooks iris$onSetPage
 * just before the call to Minecraft.setScreen, so a cancel at that point returns from
 * iris$onSetPage before the screen is set.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Condition;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.ModCondition;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.Compatibilities;
import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.LightingModCompatibility;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@ModCondition(
		modId = "iris",
		condition = @Condition(
				version = "^1.7.0-",
				targets = "net.irisshaders.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI"
		)
)
@Mixin(MixinSodiumOptionsGUI.class)
public class IrisSodiumOptionsGuiMixin {

	// Lets the lighting mod compatibility check cancel the screen change with a warning.
	@Inject(method = "iris$onSetPage", at = @At(value = "INVOKE", target = "net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V"), cancellable = true)
	private void lunar$shadersLightingModIncompatibility(OptionPage optionPage, CallbackInfo callbackInfo, CallbackInfo ci) {
		// The first CallbackInfo comes from the target handler's own signature, and ci is this
		// injection's callback. Passing ci::cancel lets the compatibility object decide whether to
		// cancel. If no LightingModCompatibility is found, the Optional is empty and nothing is
		// cancelled.
		Compatibilities.find(LightingModCompatibility.class)
				.ifPresent(compatibility -> compatibility.lunar$displayCompatibilityWarningIfNeeded(ci::cancel));
	}
}
