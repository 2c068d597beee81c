/*
 * Rewrites the fluid given to two lookups, Sodium's colour provider registry and Fabric's fluid
 * render handler registry, so a fluid's colour and texture both come from water. Both hooks apply
 * the same rule, which keeps colour and texture in step. The replacement does not depend on which
 * fluid came in.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Area;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.AreaTracker;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.SkyblockState;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.LavaTextureSettings;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(FluidRenderer.class)
public class FluidRendererMixin {

    /**
     * ModifyArg changes only the argument passed to getColorProvider; the rest of getColorProvider
     * runs unchanged.
     */
    @ModifyArg(method = "getColorProvider", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/color/ColorProviderRegistry;getColorProvider(Lnet/minecraft/world/level/material/Fluid;)Lme/jellysquid/mods/sodium/client/model/color/ColorProvider;"))
    private Fluid lunar$changeLavaToWaterTexture$color(Fluid fluid) {
        LavaTextureSettings lavaTextureSettings = LunarClient.getInstance().getModuleManager().getLavaTextureSettings();
        // Both the module setting and the Skyblock flag must be on; otherwise the fluid passes
        // through as given.
        if (!lavaTextureSettings.isEnabled() || !SkyblockState.isLavaTextureEnabled()) return fluid;
        // The always-water option is checked first, so it wins over the zone option.
        if (lavaTextureSettings.getAlwaysWater().get()) return Fluids.WATER;
        if (lavaTextureSettings.getWaterInZones().get()) {
            // Example: always-water off, zones on, current area KUUDRA gives water; any area other
            // than the two listed keeps the original fluid.
            Area area = AreaTracker.getCurrentArea();
            if (area == Area.CRIMSON_ISLES || area == Area.KUUDRA) return Fluids.WATER;
        }
        return fluid;
    }

    /**
     * The handler is static, matching the static context it hooks. It must keep the same decision
     * as the colour hook, or the texture and colour would come from different fluids.
     */
    @ModifyArg(method = "getFluidRenderHandler", at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"))
    private static Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        LavaTextureSettings lavaTextureSettings = LunarClient.getInstance().getModuleManager().getLavaTextureSettings();
        if (!lavaTextureSettings.isEnabled() || !SkyblockState.isLavaTextureEnabled()) return fluid;

        if (lavaTextureSettings.getAlwaysWater().get()) return Fluids.WATER;
        if(lavaTextureSettings.getWaterInZones().get()) {
            Area area = AreaTracker.getCurrentArea();
            if (area == Area.CRIMSON_ISLES || area == Area.KUUDRA) return Fluids.WATER;
        }

        return fluid;
    }
}
