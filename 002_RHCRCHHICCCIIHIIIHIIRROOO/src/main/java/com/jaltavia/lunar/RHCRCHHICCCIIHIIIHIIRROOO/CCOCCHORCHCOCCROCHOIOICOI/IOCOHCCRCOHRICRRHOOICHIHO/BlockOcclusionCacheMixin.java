/*
 * Injects at the start of Sodium's BlockOcclusionCache.shouldDrawSide so a client setting can
 * force block faces to be drawn. If the occlusion settings are disabled, or enabled without
 * always-draw-sides, the handler returns without touching the callback, and Sodium's own face
 * culling decides.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.SodiumOcclusionSettings;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;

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

  @Inject(method = "shouldDrawSide", at = @At(value = "HEAD"), cancellable = true)
  public void apollo$shouldDrawSide(BlockState selfState, BlockGetter view, BlockPos pos, Direction facing, CallbackInfoReturnable<Boolean> cir) {
    // The settings are looked up again on every face check rather than cached, so a changed toggle
    // is seen on the next call.
    SodiumOcclusionSettings config = LunarClient.get().getModules().getSodiumConfig();
    if (!config.isEnabled()) {
      return;
    }
    // Setting a return value on a cancellable HEAD injection cancels the original method, so its
    // neighbour checks are skipped and true is returned for this face.
    if (config.isAlwaysDrawSides()) {
      cir.setReturnValue(true);
    }
  }
}
