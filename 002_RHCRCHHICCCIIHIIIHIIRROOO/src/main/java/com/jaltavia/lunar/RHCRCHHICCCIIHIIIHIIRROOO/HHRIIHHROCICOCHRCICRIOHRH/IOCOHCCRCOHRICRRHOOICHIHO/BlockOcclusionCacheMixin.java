/*
 * Hooks the start of Sodium's BlockOcclusionCache.shouldDrawSide. While a client config object
 * reports itself enabled and a second flag on it is set, the hook returns true at once, so the
 * face is drawn and the normal neighbour-based culling check is skipped. In every other case the
 * original method runs unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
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

    @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
    public void apollo$shouldDrawSide(BlockState state, BlockGetter view, BlockPos pos, Direction facing, CallbackInfoReturnable<Boolean> ci) {
        // The config is looked up afresh on every face test rather than held in a field, so a
        // change to it is seen by the next call.
        RHOCIORRHROCOHOOCRHHRRHCI config = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        if (config.isEnabled() && config.CHOIIOHHIHCORRHICRIRIORHR()) ci.setReturnValue(true);
    }
}
