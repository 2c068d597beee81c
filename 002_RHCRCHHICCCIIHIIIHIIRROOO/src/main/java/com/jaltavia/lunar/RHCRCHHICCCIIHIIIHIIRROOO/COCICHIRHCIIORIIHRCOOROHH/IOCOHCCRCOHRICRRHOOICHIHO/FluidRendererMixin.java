/*
 * Changes which fluid Sodium's FluidRenderer.render passes to the Fabric
 * FluidRenderHandlerRegistry lookup, so a fluid can get water's render handler. Only the argument
 * of that single call is replaced; the rest of render still uses the original fluid.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Area;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.Features;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.FluidConfig;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(FluidRenderer.class)
public class FluidRendererMixin {

    @ModifyArg(
        method = "render",
        at = @At(
            value = "INVOKE",
            target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"
        )
    )
    private net.minecraft.world.level.material.Fluid lunar$changeLavaToWaterTexture$texture(
        net.minecraft.world.level.material.Fluid fluid
    ) {
        // The fluid config is read on every lookup, so toggles apply without caching.
        FluidConfig fluidConfig = LunarClient.get().getShaders().getFluidConfig();

        // Both the fluid config and the Lunar feature flag must be on; otherwise the original
        // fluid is returned.
        if (fluidConfig.isEnabled() && Features.Lunar.isEnabled()) {
            // The incoming fluid is not inspected, so with this option on, every fluid reaching
            // the lookup maps to water.
            if (fluidConfig.getLavaToWaterOption().get()) {
                return net.minecraft.world.level.material.Fluids.WATER;
            }

            // Used only when the general option is off. A null area matches neither value and
            // keeps the original fluid.
            if (fluidConfig.getLavaToWaterInSpecialAreasOption().get()) {
                Area area = Features.Hypixel.getArea();
                if (area == Area.CRIMSON_ISLES || area == Area.KUUDRA) {
                    return net.minecraft.world.level.material.Fluids.WATER;
                }
            }
        }

        return fluid;
    }
}
