/*
 * Replaces Iris's shouldDisableUpdateMessage outright so it always returns true, suppressing the
 * update message regardless of configuration.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

import net.irisshaders.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(IrisConfig.class)
public class IrisConfigMixin {
    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        return true;
    }
}
