/*
 * Replaces IrisConfig.shouldDisableUpdateMessage so that it always returns true, whatever Iris
 * itself would have computed.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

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
