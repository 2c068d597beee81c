/*
 * Replaces Iris's update-message check so it returns true on every call, so whatever the stored
 * Iris configuration says, the update message is treated as disabled.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.ModRequirement;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.Target;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@ModRequirement(modId = "iris", target = @Target(version = "^1.7.0-", targets = {
        "net.irisshaders.iris.config.IrisConfig"
}))
@Mixin(IrisConfig.class)
public class IrisConfigMixin {

    /**
     * @reason Always disable the Iris update message.
     */
    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        return true;
    }

}
