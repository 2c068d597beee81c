/*
 * Stops Sodium's NvidiaWorkarounds.install from setting an environment variable, while the rest of
 * install still runs.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The redirect handler is static and takes the (String, String) shape of the Libc call it
 * replaces. Its empty body simply drops the name and value.
 */
@Mixin(NvidiaWorkarounds.class)
public class NvidiaWorkaroundsMixin {

    // Skips setting the environment variable
    @Redirect(method = "install", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/platform/unix/Libc;setEnvironmentVariable(Ljava/lang/String;Ljava/lang/String;)V"))
    private static void lunar$setEnvironmentVariable(String name, String value) {
    }

}
