/*
 * Wraps the write to the gamma field inside the brightness option's setter lambda with two hooks,
 * one just before the store and one just after, both reaching game settings through the same
 * bridge.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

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
     * Runs before the gamma store. When the game settings bridge reports that gamma is not
     * currently being set through it, the change comes from this option page, so a method on a
     * client settings object is called first.
     */
    @Inject(method = "lambda$general$4(Lnet/minecraft/client/Options;Ljava/lang/Integer;)V", at = @At(value = "FIELD", target = "net/minecraft/client/Options.gamma : D", opcode = Opcodes.PUTFIELD))
    private static void lunar$onSetGamma(Options options, Integer value, CallbackInfo callbackInfo) {
        if (!com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings().bridge$isSettingGamma()) {
            com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR()
                    .CHCOOOCHOCOHHOCRIHCCHIOHC()
                    .RCHOCOOROCHORIRRHROROCOIR()
                    .IHRCHCICOHRCRIHIHOHOCRCOO();
        }
    }

    @Inject(method = "lambda$general$4(Lnet/minecraft/client/Options;Ljava/lang/Integer;)V",
            at = @At(value = "FIELD", target = "net/minecraft/client/Options.gamma : D", opcode = Opcodes.PUTFIELD, shift = At.Shift.AFTER))
    private static void lunar$onAfterSetGamma(Options options, Integer value, CallbackInfo callbackInfo) {
        com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings().bridge$postSetGammaByUser();
    }

}
