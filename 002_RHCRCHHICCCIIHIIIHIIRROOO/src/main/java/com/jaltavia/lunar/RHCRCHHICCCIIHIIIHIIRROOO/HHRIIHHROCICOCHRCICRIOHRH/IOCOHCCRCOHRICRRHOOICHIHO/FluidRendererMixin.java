/*
 * Changes which fluid Sodium's FluidRenderer passes to Fabric's FluidRenderHandlerRegistry.get, so
 * the handler registered for water can be used instead. The swap applies only when the settings
 * object is enabled and the static RCOIIOHICHCCHRHIRHOIRHOCI check passes. After that, one flag
 * swaps in every case, and a second flag swaps only when the current area is CRIMSON_ISLES or
 * KUUDRA. The returned value replaces the argument whatever fluid it was.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.pipeline.FluidRenderer;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin({FluidRenderer.class})
public class FluidRendererMixin {
   // Only the value handed to that get call is replaced; this mixin rewrites nothing else in
   // render.
   @ModifyArg(
      method = {"render"},
      at = @At(
   value = "INVOKE",
   target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"
)
   )
   private Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
      // The settings are read on each call, so a change takes effect the next time a fluid
      // renders.
      RHOCIORRHROCOHOOCRHHRRHCI settings = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();
      if (settings.isEnabled() && com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
         // This flag returns water in every area and skips the area lookup.
         if (settings.HRIROIHORRHIIRRCHHOIORRHI().get()) {
            return Fluids.WATER;
         }

         // Otherwise lava is only swapped for water in the areas checked below.
         if (settings.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
            IOCOHCCRCOHRICRRHOOICHIHO area = com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
            // Any other area, including a null result, falls through and keeps the original fluid.
            if (area == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || area == IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) {
               return Fluids.WATER;
            }
         }
      }

      // This is reached when the settings are off, the static check fails, or neither flag
      // applies.
      return fluid;
   }
}
