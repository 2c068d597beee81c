/*
 * Swaps the fluid passed into Sodium's colour-provider lookup and its render-handler lookup, so
 * water's tint and texture can be used in place of lava's. Both hooks apply the same rule and must
 * change together, or colour and texture would come from different fluids. The swap needs the
 * Sodium settings module enabled and the lava-to-water render flag set.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.SodiumSettings;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Island;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.LocationTracker;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.RenderFlags;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.ClientAccess;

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
        SodiumSettings sodiumSettings = ClientAccess.getInstance().getModules().getSodiumSettings();
        if (sodiumSettings.isEnabled() && RenderFlags.isLavaToWaterEnabled()) {
            // The incoming fluid is not checked, so once these conditions hold, whatever fluid was
            // passed is replaced by water.
            if (sodiumSettings.getLavaTextureOption().get()) return Fluids.WATER;
            // This option is read only when the texture option is off. Even then, water is
            // returned only while the tracked island is Crimson Isles or Kuudra. Elsewhere the
            // original fluid comes back.
            if (sodiumSettings.getLavaIslandsOption().get()) {
                Island island = LocationTracker.getCurrentIsland();
                if (island == Island.CRIMSON_ISLES || island == Island.KUUDRA) return Fluids.WATER;
            }
        }

        return fluid;
    }

    @ModifyArg(method = "getFluidRenderHandler", at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"))
    private static Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        SodiumSettings sodiumSettings = ClientAccess.getInstance().getModules().getSodiumSettings();
        if (sodiumSettings.isEnabled() && RenderFlags.isLavaToWaterEnabled()) {
            if (sodiumSettings.getLavaTextureOption().get()) return Fluids.WATER;
            if (sodiumSettings.getLavaIslandsOption().get()) {
                Island island = LocationTracker.getCurrentIsland();
                if (island == Island.CRIMSON_ISLES || island == Island.KUUDRA) return Fluids.WATER;
            }
        }

        return fluid;
    }
}
