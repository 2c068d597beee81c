/*
 * Rewrites the fluid that Sodium's FluidRenderer.render passes to the Fabric fluid render handler
 * lookup, so that water's handler can be used in place of the real one. The decision is read from
 * a config object reached through OCCCRRHIHHRHCRORROOIHRCRO on every lookup. Only the lookup
 * argument changes, and the code does not check which fluid came in, so any fluid is swapped when
 * the conditions hold.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(FluidRenderer.class)
public class FluidRendererMixin {
    @ModifyArg(method = "render",
               at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/impl/client/rendering/fluid/FluidRenderHandlerRegistryImpl;getOverride(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"))
    private Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        RHOCIORRHROCOHOOCRHHRRHCI config = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC()
                .CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();
        // Nothing changes unless the config is enabled and the static check
        // RCOIIOHICHCCHRHIRHOIRHOCI also returns true.
        if(config.isEnabled() && com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
            // HRIROIHORRHIIRRCHHOIORRHI wins: when it is set, water is used everywhere and the
            // location check below is skipped.
            if(config.HRIROIHORRHIIRRCHHOIORRHI().get()) {
                return Fluids.WATER;
            } else if (config.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                // Otherwise, with CCOHRHCROOCCHOOCHRORHRIOR set, the swap applies only when the
                // current location equals CRIMSON_ISLES or KUUDRA. Any other value, including
                // null, keeps the original fluid.
                IOCOHCCRCOHRICRRHOOICHIHO island = com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
                if (island == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || island == IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA)
                    return Fluids.WATER;
            }
        }
        // Falling through every branch returns the argument unchanged, so the lookup behaves as it
        // would without this hook.
        return fluid;
    }

}
