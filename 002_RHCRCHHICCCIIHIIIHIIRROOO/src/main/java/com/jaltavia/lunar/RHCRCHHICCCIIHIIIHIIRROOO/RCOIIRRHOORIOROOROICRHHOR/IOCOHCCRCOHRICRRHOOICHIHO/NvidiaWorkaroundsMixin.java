/*
 * Replaces the Libc.setEnvironmentVariable call inside Sodium's NvidiaWorkarounds.install with an
 * empty handler. The handler is static and takes the same name and value parameters because the
 * redirected call is a static method with that signature.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatMixin;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatRequirement;

import me.jellysquid.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@CompatMixin(
        modId = "sodium",
        requirement = @CompatRequirement(version = "^0.6.0-",
                targets = "net.caffeinemc.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds")
)
@Mixin(NvidiaWorkarounds.class)
public class NvidiaWorkaroundsMixin {
    /**
     * Skips the environment variable that the NVIDIA workaround would otherwise set.
     */
    @Redirect(
            method = "install",
            at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/platform/unix/Libc;setEnvironmentVariable(Ljava/lang/String;Ljava/lang/String;)V")
    )
    private static void lunar$setEnvironmentVariable(String name, String value) {
    }
}
