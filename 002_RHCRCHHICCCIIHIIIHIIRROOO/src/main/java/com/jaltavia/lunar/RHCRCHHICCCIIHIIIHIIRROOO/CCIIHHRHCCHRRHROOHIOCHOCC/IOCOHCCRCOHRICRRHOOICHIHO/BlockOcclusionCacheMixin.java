/*
 * Forces block faces to be drawn in sodium's occlusion check whenever both Lunar's sodium options
 * flag and its filter flag are on. The hook runs at the start of shouldDrawSide and returns true
 * before any cached occlusion test happens; with either flag off, the original check runs
 * unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Compat;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Requirement;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.Options;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.Lunar;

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
@Compat(modId = "sodium", requirement = @Requirement(version = "^0.6.0-", targets = {"net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache"}))
public class BlockOcclusionCacheMixin {

    // Setting a return value on the callback cancels the rest of shouldDrawSide, so neither the
    // neighbour state nor the facing is examined.
    @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
    public void apollo$shouldDrawSide(BlockState state, BlockGetter view, BlockPos pos, Direction facing, CallbackInfoReturnable<Boolean> cir) {
        final Options options = Lunar.getInstance().getSodium().getOptions();
        // These are the same two flags that gate the block filter in BlockRendererMixin, so side
        // culling is off for exactly as long as blocks outside the filter list are being skipped.
        if (options.isEnabled() && options.isFilterEnabled()) cir.setReturnValue(true);
    }

}
