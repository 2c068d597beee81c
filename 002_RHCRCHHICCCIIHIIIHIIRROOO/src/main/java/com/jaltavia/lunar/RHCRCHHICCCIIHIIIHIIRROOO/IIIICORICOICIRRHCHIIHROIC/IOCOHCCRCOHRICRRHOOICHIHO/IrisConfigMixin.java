/*
 * Overwrites IrisConfig.shouldDisableUpdateMessage so it always returns true, whatever the stored
 * config holds.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(IrisConfig.class)
public class IrisConfigMixin {
    @Overwrite
    public boolean shouldDisableUpdateMessage() { return true; }
}
