/*
 * Swaps the fluid Sodium uses when it looks up a fluid's color provider and its Fabric render
 * handler, so that under the configured conditions fluids are colored and textured as water. Each
 * handler changes the single argument of one lookup call and returns either Fluids.WATER or the
 * fluid it received. Both handlers make the same decision. The config must be enabled and a guard
 * check must pass; then either the first option replaces unconditionally, or the second replaces
 * only when the current island is CRIMSON_ISLES or KUUDRA. Keep both handlers in step, or color
 * and texture will come from different fluids.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO(
        RCCIORROCRIOHIRCHCHIIOROH = @com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI(
                targets = "net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer",
                version = "^0.6.0-"
        ),
        ORIIIRHHROIRHOCOOOIOORIOC = "sodium"
)
@Mixin(FluidRenderer.class)
public class FluidRendererMixin {
    @ModifyArg(
            method = "getColorProvider",
            at = @At(
                    value = "INVOKE",
                    target = "Lme/jellysquid/mods/sodium/client/model/color/ColorProviderRegistry;getColorProvider" +
                            "(Lnet/minecraft/world/level/material/Fluid;)Lme/jellysquid/mods/sodium/client/model/"
                            + "color/ColorProvider;"
            )
    )
    private Fluid lunar$changeLavaToWaterTexture$color(Fluid fluid) {
        final RHOCIORRHROCOHOOCRHHRRHCI config =
                OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC()
                        .IIOCHICOIICRRICOOIRCIIOOO();
        // If the config is disabled or the guard fails, neither option is consulted and the
        // original fluid passes through. The incoming fluid itself is never checked, so once the
        // conditions hold, any fluid passed to this lookup becomes water.
        if (config.isEnabled() && IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
            // The first option takes priority and needs no island check.
            if (config.HRIROIHORRHIIRRCHHOIORRHI().get()) {
                return Fluids.WATER;
            }
            if (config.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                final IOCOHCCRCOHRICRRHOOICHIHO island =
                        COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
                if (island == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || island ==
                        IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) {
                    return Fluids.WATER;
                }
            }
        }
        return fluid;
    }

    @ModifyArg(
            method = "getFluidRenderHandler",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get" +
                            "(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"
            )
    )
    private static Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        final RHOCIORRHROCOHOOCRHHRRHCI config =
                OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC()
                        .IIOCHICOIICRRICOOIRCIIOOO();
        if (config.isEnabled() && IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
            if (config.HRIROIHORRHIIRRCHHOIORRHI().get()) {
                return Fluids.WATER;
            }
            if (config.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                final IOCOHCCRCOHRICRRHOOICHIHO island =
                        COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
                if (island == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || island ==
                        IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) {
                    return Fluids.WATER;
                }
            }
        }
        return fluid;
    }
}
