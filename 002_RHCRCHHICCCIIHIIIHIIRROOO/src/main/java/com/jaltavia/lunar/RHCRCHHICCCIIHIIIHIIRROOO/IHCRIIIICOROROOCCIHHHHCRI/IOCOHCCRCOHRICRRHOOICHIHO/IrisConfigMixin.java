/*
 * Overwrites IrisConfig.shouldDisableUpdateMessage to return true unconditionally, for every
 * caller.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(IrisConfig.class)
public class IrisConfigMixin {

    // Iris' update message is always suppressed
    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        return true;
    }
}
