/*
 * Turns every environment-variable write that Sodium's NVIDIA workaround installer makes through
 * Libc into a no-op, while the rest of install still runs.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO(
        RCCIORROCRIOHIRCHCHIIOROH = @com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI(
                targets = "net.caffeinemc.mods.sodium.client.compatibility.workarounds.nvidia.NvidiaWorkarounds"
                        , version = "^0.6.0-"
        ),
        ORIIIRHHROIRHOCOOOIOORIOC = "sodium"
)
@Mixin(NvidiaWorkarounds.class)
public class NvidiaWorkaroundsMixin {
    /**
     * The handler receives the original call's key and value and ignores both. Because the
     * redirected call is static, the handler is static and takes the same parameters.
     */
    @Redirect(
            method = "install",
            at = @At(
                    value = "INVOKE",
                    target = "Lme/jellysquid/mods/sodium/client/platform/unix/Libc;setEnvironmentVariable" +
                            "(Ljava/lang/String;Ljava/lang/String;)V"
            )
    )
    private static void lunar$setEnvironmentVariable(String key, String value) {
        // no-op
    }
}
