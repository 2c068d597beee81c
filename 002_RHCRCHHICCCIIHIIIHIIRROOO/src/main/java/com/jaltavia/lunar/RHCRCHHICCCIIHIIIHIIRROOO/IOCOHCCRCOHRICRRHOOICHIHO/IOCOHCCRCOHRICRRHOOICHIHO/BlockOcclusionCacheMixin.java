/*
 * Forces block faces to be drawn when a client feature is active. At the head of the occlusion
 * check it fetches a renderer object through a chain of getters. Only if that object is enabled
 * and its second flag is also true does it return true, so the original face-culling test never
 * runs. In every other case nothing is set and the original check decides.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.occlusion.BlockOcclusionCache;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockOcclusionCache.class)
public class BlockOcclusionCacheMixin {

    @Inject(
            method = "shouldDrawSide",
            at = @At(
                    "HEAD"
            ),
            cancellable = true
    )
    public void apollo$shouldDrawSide(BlockState selfState,
                                      BlockGetter view,
                                      BlockPos pos,
                                      Direction facing,
                                      CallbackInfoReturnable<Boolean> cir) {
        com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI chunkRenderer = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        // Both conditions must hold; if either is false the callback is left untouched and culling
        // proceeds as usual.
        if (chunkRenderer.isEnabled()) {
            if (chunkRenderer.CHOIIOHHIHCORRHICRIRIORHR()) {
                cir.setReturnValue(true);
            }
        }
    }
}
