/*
 * Redirects the Libc environment-variable call inside Sodium's NVIDIA workaround install to a
 * no-op. The rest of install still runs.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The handler below is static, as Mixin requires when redirecting from a static context.
 */
@Mixin(NvidiaWorkarounds.class)
public class NvidiaWorkaroundsMixin {

    // Skips setting the environment variable during the workaround install.
    @Redirect(method = "install", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/platform/unix/Libc;setEnvironmentVariable(Ljava/lang/String;Ljava/lang/String;)V"))
    private static void lunar$setEnvironmentVariable(String name, String value) {}
}
