/*
 * Overwrites Iris's shouldDisableUpdateMessage to always return true, so every check reports the
 * update message as disabled.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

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
