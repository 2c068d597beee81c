/*
 * Makes sodium's fluid rendering look up water's colour provider and water's Fabric render handler
 * instead of those of the fluid being drawn. This happens only when the skyblock options are
 * enabled and LavaHelper reports enabled. Two @ModifyArg hooks swap the Fluid argument of each
 * lookup using the same decision. The lava-as-water option swaps it in every area, while the
 * crimson option swaps it only while AreaTracker reports CRIMSON_ISLES or KUUDRA. Whatever fluid
 * arrives is replaced with water, so water itself is unaffected.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Compat;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Requirement;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.Options;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Area;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.AreaTracker;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.LavaHelper;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.Lunar;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(FluidRenderer.class)
@Compat(modId = "sodium", requirement = @Requirement(version = "^0.6.0-", targets = {"net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer"}))
public class FluidRendererMixin {

    // Only the argument passed to ColorProviderRegistry.getColorProvider changes; the surrounding
    // getColorProvider logic runs as before with the provider found for the returned fluid.
    @ModifyArg(method = "getColorProvider", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/color/ColorProviderRegistry;getColorProvider(Lnet/minecraft/world/level/material/Fluid;)Lme/jellysquid/mods/sodium/client/model/color/ColorProvider;"))
    private Fluid lunar$changeLavaToWaterTexture$color(Fluid fluid) {
        final Options options = Lunar.getInstance().getSkyblock().getOptions();
        if (options.isEnabled() && LavaHelper.isEnabled()) {
            if (options.getLavaAsWater().get()) return Fluids.WATER;
            // This is reached only when the global lava-as-water option is off. For example, with
            // that option off and this one on, a call made while the area is KUUDRA returns WATER,
            // and a call from any other area returns the original fluid.
            if (options.getLavaAsWaterInCrimson().get()) {
                final Area area = AreaTracker.getArea();
                if (area == Area.CRIMSON_ISLES || area == Area.KUUDRA) return Fluids.WATER;
            }
        }
        // Reached when the options or LavaHelper are off, or when no swap condition matched.
        return fluid;
    }

    // Repeats the colour hook's decision for the render handler lookup. If one hook's conditions
    // are edited without the other, colour and texture would come from different fluids.
    @ModifyArg(method = "getFluidRenderHandler", at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"))
    private static Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        final Options options = Lunar.getInstance().getSkyblock().getOptions();
        if (options.isEnabled() && LavaHelper.isEnabled()) {
            if (options.getLavaAsWater().get()) return Fluids.WATER;
            if (options.getLavaAsWaterInCrimson().get()) {
                final Area area = AreaTracker.getArea();
                if (area == Area.CRIMSON_ISLES || area == Area.KUUDRA) return Fluids.WATER;
            }
        }
        // The unchanged fluid is passed on whenever no condition above chose water.
        return fluid;
    }


}
