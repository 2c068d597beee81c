/*
 * Replaces the Iris config check so the update message is always reported as disabled, whatever
 * the stored configuration says.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(IrisConfig.class)
public class IrisConfigMixin {

    /**
     * @return always true
     */
    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        return true;
    }

}
