/*
 * Wraps the write to Options.gamma inside the lambda that Sodium's general options page uses to
 * apply a brightness value. Just before the field is written, a client action runs unless the
 * game-settings bridge reports that a gamma change is already in progress. Just after the write,
 * the bridge's postSetGammaByUser is called. Both hooks reach the same bridge object, in that
 * order, around a single field write.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.gui.SodiumGameOptionPages;

import net.minecraft.client.Options;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SodiumGameOptionPages.class)
public class SodiumGameOptionPagesMixin {
    /**
     * The target is named by its generated lambda name and full descriptor. If the lambdas in
     * SodiumGameOptionPages were numbered differently, this injection and the one after it would
     * not match.
     */
    @Inject(method = "lambda$general$7(Lnet/minecraft/client/Options;Ljava/lang/Integer;)V", at = @At(value = "FIELD", target = "net/minecraft/client/Options.gamma : D", opcode = Opcodes.PUTFIELD))
    private static void lunar$onSetGamma(Options options, Integer value, CallbackInfo info) {
        if (!com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings().bridge$isSettingGamma()) {
            com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().CHCOOOCHOCOHHOCRIHCCHIOHC().RCHOCOOROCHORIRRHROROCOIR().IHRCHCICOHRCRIHIHOHOCRCOO();
        }
    }

    @Inject(method = "lambda$general$7(Lnet/minecraft/client/Options;Ljava/lang/Integer;)V", at = @At(value = "FIELD", target = "net/minecraft/client/Options.gamma : D", opcode = Opcodes.PUTFIELD, shift = At.Shift.AFTER))
    private static void lunar$onAfterSetGamma(Options options, Integer value, CallbackInfo info) {
        com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings().bridge$postSetGammaByUser();
    }
}
