/*
 * Keeps Iris's update message disabled, both for the IrisConfig class and, through the iris
 * ^1.7.0- annotation, for its net.irisshaders counterpart.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO;

import net.coderbot.iris.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO(
        ORIIIRHHROIRHOCOOOIOORIOC = "iris",
        RCCIORROCRIOHIRCHCHIIOROH = @com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI(
                version = "^1.7.0-",
                targets = "net.irisshaders.iris.config.IrisConfig"
        )
)
@Mixin(IrisConfig.class)
public class IrisConfigMixin {

    /**
     * Overwrite replaces the whole body, so whatever the config stores is ignored and the result
     * is always true.
     */
    @Overwrite
    public boolean shouldDisableUpdateMessage() {
        return true;
    }
}
