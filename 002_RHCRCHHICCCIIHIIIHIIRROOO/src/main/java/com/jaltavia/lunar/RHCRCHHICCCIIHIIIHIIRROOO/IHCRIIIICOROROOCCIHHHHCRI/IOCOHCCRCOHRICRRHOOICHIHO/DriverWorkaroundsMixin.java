/*
 * Replaces Sodium's DriverWorkarounds.init with an empty body, so none of the checks in that
 * method run.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.util.workarounds.DriverWorkarounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(DriverWorkarounds.class)
public class DriverWorkaroundsMixin {

    @Overwrite
    public static void init() {
        // skip Sodium's driver workaround checks entirely
    }
}
