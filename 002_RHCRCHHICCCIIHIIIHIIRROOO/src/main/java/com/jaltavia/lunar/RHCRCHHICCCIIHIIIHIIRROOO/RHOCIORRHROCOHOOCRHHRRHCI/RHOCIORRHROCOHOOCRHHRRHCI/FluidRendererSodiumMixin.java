/*
 * Changes which fluid an Indium mixin on Sodium's fluid renderer uses when it picks quad colours
 * and lava sprites, so the result can be drawn as water. Both methods apply the same rules in the
 * same order. Nothing changes unless the module is enabled and the static check passes. After
 * that, one setting always swaps to water, and a second setting swaps only in the Crimson Isles or
 * Kuudra locations. If the two methods drift apart, the colour and the sprite could come from
 * different fluids.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "link.infra.indium.mixin.sodium.MixinFluidRendererSodium")
public class FluidRendererSodiumMixin {

    @Redirect(method = "onCalculateQuadColors", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/material/FluidState;getType()Lnet/minecraft/world/level/material/Fluid;"))
    private Fluid lunar$changeLavaToWaterTexture$color(FluidState fluidState) {
        RHOCIORRHROCOHOOCRHHRRHCI mod = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();
        if (mod.isEnabled() && IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
            // This setting is checked first, so the location is looked up only when it is off.
            if (mod.HRIROIHORRHIIRRCHHOIORRHI().get()) return Fluids.WATER;
            if (mod.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                IOCOHCCRCOHRICRRHOOICHIHO location = COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
                // For example, with the first setting off and the second on, Kuudra yields water,
                // and any other location falls through to the fluid's real type.
                if (location == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || location == IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) return Fluids.WATER;
            }
        }
        return fluidState.getType();
    }

    /**
     * Only the Fluid argument passed to FluidRenderHandlerRegistry.get is replaced, so the lava
     * sprite request is answered by water's render handler.
     */
    @ModifyArg(method = "onGetLavaSprites", at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandlerRegistry;get(Lnet/minecraft/world/level/material/Fluid;)Lnet/fabricmc/fabric/api/client/render/fluid/v1/FluidRenderHandler;"))
    private Fluid lunar$changeLavaToWaterTexture$texture(Fluid fluid) {
        RHOCIORRHROCOHOOCRHHRRHCI mod = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC().IIOCHICOIICRRICOOIRCIIOOO();
        if (mod.isEnabled() && IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI()) {
            if (mod.HRIROIHORRHIIRRCHHOIORRHI().get()) return Fluids.WATER;
            if (mod.CCOHRHCROOCCHOOCHRORHRIOR().get()) {
                IOCOHCCRCOHRICRRHOOICHIHO location = COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC();
                if (location == IOCOHCCRCOHRICRRHOOICHIHO.CRIMSON_ISLES || location == IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA) return Fluids.WATER;
            }
        }
        return fluid;
    }
}
