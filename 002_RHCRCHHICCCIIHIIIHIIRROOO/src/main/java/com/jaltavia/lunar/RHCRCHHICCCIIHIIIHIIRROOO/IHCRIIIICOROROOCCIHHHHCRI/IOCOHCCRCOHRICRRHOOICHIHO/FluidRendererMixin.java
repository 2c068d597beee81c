/*
 * Chooses which fluid Sodium's FluidRenderer passes to the Fabric FluidRenderHandlerRegistry
 * lookup, so that fluids can be drawn with water's render handler on SkyBlock. Only the argument
 * of that lookup is replaced, so the rest of render still works with the real fluid.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.Island;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.SkyBlockDetector;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.SkyBlockLocation;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.LavaTextureMod;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.ClientContext;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(FluidRenderer.class)
public class FluidRendererMixin {

    @ModifyArg(method = "render", at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"))
    private Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        LavaTextureMod settings = ClientContext.getInstance().getSettings().getLavaTextureOption();
        // Nothing changes unless the lava texture setting is enabled and the player is detected on
        // SkyBlock. In that case the always-water option takes precedence over the island option.
        if (settings.isEnabled() && SkyBlockDetector.isOnSkyBlock()) {
            if (settings.getAlwaysWaterOption().get()) return Fluids.WATER;
            if (settings.getIslandWaterOption().get()) {
                Island island = SkyBlockLocation.getIsland();
                // With only the island option set, water is used just on the Crimson Isles and
                // Kuudra islands. Any fluid is swapped in these cases, not only lava, and every
                // other case keeps the fluid's own handler.
                if (island == Island.CRIMSON_ISLES || island == Island.KUUDRA) return Fluids.WATER;
            }
        }
        return fluid;
    }

}
