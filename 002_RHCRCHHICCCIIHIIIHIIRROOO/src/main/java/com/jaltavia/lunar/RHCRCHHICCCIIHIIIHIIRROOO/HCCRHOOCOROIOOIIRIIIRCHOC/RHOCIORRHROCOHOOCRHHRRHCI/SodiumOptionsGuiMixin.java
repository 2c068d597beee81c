/*
 * Lets a compatibility check stop the screen change inside Iris's iris$onSetPage handler for
 * Sodium's options pages. It injects just before that handler calls Minecraft.setScreen, looks up
 * the registered RHOCIORRHROCOHOOCRHHRRHCI compat object, and gives it this injection's cancel
 * action to run if it decides to.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.coderbot.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IOCOHCCRCOHRICRRHOOICHIHO(ORIIIRHHROIRHOCOOOIOORIOC="iris", RCCIORROCRIOHIRCHCHIIOROH=@com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI(version="^1.7.0-", targets={"net.irisshaders.iris.compat.sodium.mixin.options.MixinSodiumOptionsGUI"}))
@Mixin(MixinSodiumOptionsGUI.class)
public class SodiumOptionsGuiMixin
{
    @Inject(method={"iris$onSetPage"}, at={@At(value="INVOKE", target="net/minecraft/client/Minecraft.setScreen (Lnet/minecraft/client/gui/screens/Screen;)V")}, cancellable=true)
    private void lunar$shadersLightingModIncompatibility(final OptionPage page, final CallbackInfo ci, final CallbackInfo cancelInfo) {
        // If no compat object is registered, the Optional is empty and nothing is cancelled. The
        // implementation in IrisMixin runs the action only after it has put up an alert screen.
        com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.class).ifPresent(compat -> compat.lunar$displayCompatibilityWarningIfNeeded(cancelInfo::cancel));
    }
}
