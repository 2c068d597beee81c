/*
 * Hooks the start of Sodium's BlockOcclusionCache.shouldDrawSide. When the chunk config reached
 * through OCCCRRHIHHRHCRORROOIHRCRO is enabled and its CHOIIOHHIHCORRHICRIRIORHR flag is set,
 * every face is reported as visible and Sodium's own neighbour test never runs. In any other case
 * the callback is left untouched and the original method decides.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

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
    public void apollo$shouldDrawSide(BlockState state, BlockGetter view, BlockPos pos, Direction facing, CallbackInfoReturnable<Boolean> cir) {
        // The config is fetched through this accessor chain on every face check rather than held
        // in a field.
        final RHOCIORRHROCOHOOCRHHRRHCI chunkConfig = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH()
                .IRHHRCHORROOHICRHHHCHRHRI();
        if (chunkConfig.isEnabled() && chunkConfig.CHOIIOHHIHCORRHICRIRIORHR()) {
            // On a cancellable callback, setReturnValue also cancels the original method, so true
            // is returned whatever the neighbouring block is.
            cir.setReturnValue(true);
        }
    }

}
