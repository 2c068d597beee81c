/*
 * Chooses which fluid Sodium's FluidRenderer passes to the Fabric fluid render handler lookup, so
 * any fluid can be given water's handler. The choice goes through nested checks: the config from
 * OCCCRRHIHHRHCRORROOIHRCRO, then RCOIIOHICHCCHRHIRHOIRHOCI(), then two settings, one of which
 * also tests the island from ROIORIOHRIOHRIIICHCHRIOCC().
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES;
import static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA;
import static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC;
import static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI;

@Mixin(FluidRenderer.class)
public class FluidRendererMixin {
    /**
     * The returned value replaces the Fluid argument of the FluidRenderHandlerRegistry.get call
     * inside render, so it decides only which handler is looked up.
     */
    @ModifyArg(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"
            )
    )
    private Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        final RHOCIORRHROCOHOOCRHHRRHCI config = OCCCRRHIHHRHCRORROOIHRCRO
                .OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();

        if (config.isEnabled()) {
            if (RCOIIOHICHCCHRHIRHOIRHOCI()) {
                // HRIROIHORRHIIRRCHHOIORRHI takes priority: when true, water is returned wherever
                // the outer checks pass and the island is never read.
                if (config.HRIROIHORRHIIRRCHHOIORRHI().get()) {
                    return Fluids.WATER;
                } else if (config.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                    final IOCOHCCRCOHRICRRHOOICHIHO island = ROIORIOHRIOHRIIICHCHRIOCC();
                    // With only the second setting on, water is returned just on CRIMSON_ISLES or
                    // KUUDRA; any other island, null included, falls through.
                    if (island == CRIMSON_ISLES || island == KUUDRA) {
                        return Fluids.WATER;
                    }
                }
            }
        }

        // Every failed check ends here with the argument unchanged, giving the normal handler
        // lookup.
        return fluid;
    }
}
