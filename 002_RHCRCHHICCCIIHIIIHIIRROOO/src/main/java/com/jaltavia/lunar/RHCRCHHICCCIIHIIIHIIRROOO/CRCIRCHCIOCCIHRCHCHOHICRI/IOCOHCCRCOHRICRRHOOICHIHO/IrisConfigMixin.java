/*
 * Replaces IrisConfig.shouldDisableUpdateMessage with a body that returns true, so every caller
 * sees update messages as disabled whatever the config holds.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(IrisConfig.class)
public class IrisConfigMixin {

    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        return true;
    }
}
