/*
 * Swaps the fluid that Sodium's fluid renderer passes to its color-provider and render-handler
 * lookups, so lava can be drawn with water's color and texture. Both hooks apply the same test,
 * and the lava texture setting and the lava replacement feature must both be on. Then either the
 * global lava-to-water option selects water, or, when it is off, the area option does so while the
 * tracked area is CRIMSON_ISLES or KUUDRA.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.ModRequirement;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.Target;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.AreaTracker;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.LavaTextureSettings;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.LunarFeatures;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@ModRequirement(modId = "sodium", target = @Target(version = "^0.6.0-", targets = {
        "net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer"
}))
@Mixin(FluidRenderer.class)
public class FluidRendererMixin {


    /**
     * Make lava texture like water.
     */
    @ModifyArg(method = "getColorProvider", at = @At(
            value = "INVOKE",
            target = "Lme/jellysquid/mods/sodium/client/model/color/ColorProviderRegistry;getColorProvider(Lnet/minecraft/world/level/material/Fluid;)Lme/jellysquid/mods/sodium/client/model/color/ColorProvider;"
    ))
    private Fluid lunar$changeLavaToWaterTexture$color(Fluid fluid) {
        LavaTextureSettings settings = LunarClient.getInstance().getRendering().getLavaTexture();
        // Without braces the else binds to the inner if, so the area option is read only when the
        // global option is off, matching the braced version below.
        if (settings.isEnabled() && LunarFeatures.Lava.isLavaReplacementEnabled())
            if(settings.getLavaToWater().get())
                return Fluids.WATER;
            else if(settings.getLavaToWaterInAreas().get()) {
                AreaTracker.Area area = LunarFeatures.AreaTracker.getArea();
                if(area == AreaTracker.Area.CRIMSON_ISLES || area == AreaTracker.Area.KUUDRA)
                    return Fluids.WATER;
            }

        // The incoming fluid is not inspected, so when the conditions hold any fluid reaching this
        // lookup is reported as water, not only lava. Otherwise the original fluid is passed
        // through.
        return fluid;
    }

    // Same decision as the color hook, kept separate so the texture and the color agree. Changing
    // one test without the other would pair water's texture with lava's color, or the reverse.
    @ModifyArg(method = "getFluidRenderHandler", at = @At(
            value = "INVOKE",
            target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"
    ))
    private static Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        LavaTextureSettings settings = LunarClient.getInstance().getRendering().getLavaTexture();
        if (settings.isEnabled() && LunarFeatures.Lava.isLavaReplacementEnabled()) {
            if (settings.getLavaToWater().get())
                return Fluids.WATER;
            else if (settings.getLavaToWaterInAreas().get()) {
                AreaTracker.Area area = LunarFeatures.AreaTracker.getArea();
                if (area == AreaTracker.Area.CRIMSON_ISLES || area == AreaTracker.Area.KUUDRA)
                    return Fluids.WATER;
            }
        }

        return fluid;
    }
}
