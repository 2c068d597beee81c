/*
 * Replaces the Unix libc environment-variable call inside Sodium's NVIDIA workaround install step
 * with an empty static method. The rest of the install method still runs.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(NvidiaWorkarounds.class)
public class NvidiaWorkaroundsMixin {

    // Keeps the workaround from setting any environment variable.
    @Redirect(method = "install", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/platform/unix/Libc;setEnvironmentVariable(Ljava/lang/String;Ljava/lang/String;)V"))
    private static void lunar$setEnvironmentVariable(String key, String value) {}

}
