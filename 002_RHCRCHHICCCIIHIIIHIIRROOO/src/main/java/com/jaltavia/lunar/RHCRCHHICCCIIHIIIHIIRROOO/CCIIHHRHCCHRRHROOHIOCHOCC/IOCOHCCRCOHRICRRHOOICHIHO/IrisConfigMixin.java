/*
 * Replaces the body of Iris's shouldDisableUpdateMessage so it always returns true, regardless of
 * the Iris config.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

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
