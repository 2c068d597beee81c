/*
 * While a client module is enabled and one of its flags is set, Sodium's occlusion cache reports
 * every block face as one to draw. The injection runs at the head of shouldDrawSide, and setting a
 * return value there skips the original check, so neighbouring blocks no longer hide faces. If
 * either condition is false, the handler sets nothing and Sodium's own culling result stands.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHOCIORRHROCOHOOCRHHRRHCI.IOCOHCCRCOHRICRRHOOICHIHO;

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

    @Inject(method = "shouldDrawSide", at = @At(value = "HEAD"), cancellable = true)
    public void apollo$shouldDrawSide(BlockState state, BlockGetter level, BlockPos pos, Direction facing, CallbackInfoReturnable<Boolean> info) {
        // The module is looked up through the accessor chain on every call, so a change to its
        // enabled state or flag takes effect on the next face checked.
        RHOCIORRHROCOHOOCRHHRRHCI mod = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        if (mod.isEnabled() && mod.CHOIIOHHIHCORRHICRIRIORHR())
            info.setReturnValue(true);
    }
}
