/*
 * Replaces Sodium's DriverWorkarounds.init() with an empty body, so its startup code never runs.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.util.workarounds.DriverWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(DriverWorkarounds.class)
public class DriverWorkaroundsMixin {
    @Overwrite
    public static void init() { }
}
