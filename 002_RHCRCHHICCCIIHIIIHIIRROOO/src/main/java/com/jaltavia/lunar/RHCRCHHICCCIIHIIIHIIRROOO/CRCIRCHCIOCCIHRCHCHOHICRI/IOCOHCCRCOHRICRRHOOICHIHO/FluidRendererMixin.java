/*
 * Rewrites the fluid that Sodium's FluidRenderer passes to the Fabric FluidRenderHandlerRegistry
 * lookup, so under some settings the water handler is returned in its place. Only that lookup
 * argument changes. The incoming fluid is never checked, so when a branch matches, any fluid maps
 * to water.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

import static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC;
import static com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI;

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

    // Swaps the fluid used to look up the render handler so lava is drawn with the water texture
    @ModifyArg(method = "render",
            at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;")
    )
    private Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        // The settings are read again on every call, so option changes take effect on the next
        // rendered fluid.
        RHOCIORRHROCOHOOCRHHRRHCI settings = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();
        // Both the enabled flag and RCOIIOHICHCCHRHIRHOIRHOCI must hold. Otherwise the original
        // fluid is returned.
        if (settings.isEnabled() && RCOIIOHICHCCHRHIRHOIRHOCI()) {
            // This first option swaps the fluid everywhere. Because it is tested first, the island
            // lookup is skipped whenever it is on.
            if (settings.HRIROIHORRHIIRRCHHOIORRHI().get()) {
                return Fluids.WATER;
            }
            if (settings.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                // The second option swaps only when the enum value is CRIMSON_ISLES or KUUDRA; any
                // other value keeps the original fluid.
                IOCOHCCRCOHRICRRHOOICHIHO island = ROIORIOHRIOHRIIICHCHRIOCC();
                if (island == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || island == IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) {
                    return Fluids.WATER;
                }
            }
        }
        return fluid;
    }
}
