/*
 * Makes Iris's config always report that the update message should be disabled, whatever the
 * stored setting says.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.MixinCompat;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Requirement;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@MixinCompat(modId = "iris", requires = @Requirement(version = "^1.7.0-", targets = "net.irisshaders.iris.config.IrisConfig"))
@Mixin(IrisConfig.class)
public class IrisConfigMixin {
    /**
     * The overwrite replaces the whole method body, so no stored config value is consulted.
     */
    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        return true;
    }
}
