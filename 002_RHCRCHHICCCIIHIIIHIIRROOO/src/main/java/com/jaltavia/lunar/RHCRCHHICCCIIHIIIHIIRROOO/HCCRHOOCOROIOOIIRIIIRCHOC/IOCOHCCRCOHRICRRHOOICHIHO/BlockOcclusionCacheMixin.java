/*
 * Forces Sodium's face-culling check to report every side of a block as visible while block render
 * options and block filtering are both on. Faces that neighbours would normally hide are then
 * emitted. Otherwise the original check runs unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.BlockRenderOptions;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.ClientAccess;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;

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

    @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
    public void apollo$shouldDrawSide(BlockState state, BlockGetter world, BlockPos pos, Direction direction, CallbackInfoReturnable<Boolean> cir) {
        BlockRenderOptions blockOptions = ClientAccess.getInstance().getRenderModules().getBlockRenderOptions();
        // Setting a return value at HEAD cancels the original method, so no occlusion lookup
        // happens in this case.
        if (blockOptions.isEnabled() && blockOptions.isBlockFilteringEnabled())
            cir.setReturnValue(true);
    }
}
