/*
 * Overwrites Iris's config check so that the update message is reported as disabled. The ModCompat
 * annotation ties the mixin to Iris versions in the given range and names the class's other
 * package location.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatTarget;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.ModCompat;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@ModCompat(modId = "iris", compat = @CompatTarget(version = "^1.7.0-", targets = "net.irisshaders.iris.config.IrisConfig"))
@Mixin(IrisConfig.class)
public class IrisConfigMixin {

    // Always suppresses the Iris update message.
    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        // No config value is read.
        return true;
    }
}
