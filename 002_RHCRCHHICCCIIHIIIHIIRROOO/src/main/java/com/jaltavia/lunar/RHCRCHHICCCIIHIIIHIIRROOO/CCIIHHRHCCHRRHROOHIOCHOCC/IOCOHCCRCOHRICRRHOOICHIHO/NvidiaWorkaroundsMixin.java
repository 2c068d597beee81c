/*
 * Turns the Libc.setEnvironmentVariable call inside sodium's NvidiaWorkarounds.install into a
 * no-op, so install carries on without changing the process environment.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Compat;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Requirement;

import me.jellysquid.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The empty handler takes the key and value but discards both, so whatever install computes for
 * them has no effect; every other step of install still runs.
 */
@Mixin(NvidiaWorkarounds.class)
@Compat(modId = "sodium", requirement = @Requirement(version = "^0.6.0-", targets = {"net.caffeinemc.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds"}))
public class NvidiaWorkaroundsMixin {

    // Skips setting the environment variable during the workaround install.
    @Redirect(method = "install", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/platform/unix/Libc;setEnvironmentVariable(Ljava/lang/String;Ljava/lang/String;)V"))
    private static void lunar$setEnvironmentVariable(String key, String value) {}

}
