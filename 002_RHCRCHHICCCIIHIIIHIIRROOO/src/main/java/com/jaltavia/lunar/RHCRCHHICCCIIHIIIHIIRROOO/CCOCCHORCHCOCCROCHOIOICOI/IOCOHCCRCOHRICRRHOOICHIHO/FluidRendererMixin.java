/*
 * Makes Sodium draw fluids as water by swapping the Fluid argument handed to two lookups: the
 * color provider and the Fabric fluid render handler. Both hooks share the same condition, so
 * color and texture stay consistent. A swap needs the settings enabled and
 * IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI() true. Then either the first toggle must be
 * on, or the second toggle must be on while the current island is CRIMSON_ISLES or KUUDRA.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO;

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

@Mixin(FluidRenderer.class)
public class FluidRendererMixin {

    @ModifyArg(method = "getColorProvider", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/color/ColorProviderRegistry;getColorProvider(Lnet/minecraft/world/level/material/Fluid;)Lme/jellysquid/mods/sodium/client/model/color/ColorProvider;"))
    private Fluid lunar$changeLavaToWaterTexture$color(Fluid fluid) {
        final RHOCIORRHROCOHOOCRHHRRHCI settings = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();
        // The check never tests which fluid came in, so any fluid is replaced once the condition
        // holds; returning water for water changes nothing.
        if (settings.isEnabled() && IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
            // The first toggle wins and swaps regardless of island. The island is only looked up
            // when the first toggle is off and the second is on.
            if (settings.HRIROIHORRHIIRRCHHOIORRHI().get())
                return Fluids.WATER;
            else if (settings.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                final IOCOHCCRCOHRICRRHOOICHIHO island = COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
                if (island == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || island == IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) {
                    return Fluids.WATER;
                }
            }
        }
        return fluid;
    }

    @ModifyArg(method = "getFluidRenderHandler", at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"))
    private static Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        // This is the same decision as the color hook. A change to one must be copied to the
        // other, or a fluid could get water's texture with its own color, or the reverse.
        final RHOCIORRHROCOHOOCRHHRRHCI settings = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();
        if (settings.isEnabled() && IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
            if (settings.HRIROIHORRHIIRRCHHOIORRHI().get())
                return Fluids.WATER;
            else if (settings.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                final IOCOHCCRCOHRICRRHOOICHIHO island = COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
                if (island == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || island == IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) {
                    return Fluids.WATER;
                }
            }
        }
        return fluid;
    }
}
