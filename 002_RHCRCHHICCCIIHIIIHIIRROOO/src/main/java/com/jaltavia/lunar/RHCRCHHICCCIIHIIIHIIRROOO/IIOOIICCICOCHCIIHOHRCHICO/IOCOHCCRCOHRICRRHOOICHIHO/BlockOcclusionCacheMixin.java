/*
 * Forces Sodium's face-culling check to report every block face as visible while a particular
 * module is enabled and its flag is set. The check runs at the start of shouldDrawSide. When it
 * fires, the injected return value replaces Sodium's own neighbor-occlusion test; otherwise
 * Sodium's test runs unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Carries the newer Sodium class name and a version range keyed by sodium, alongside the regular
 * Mixin target below.
 */
@com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO(
        RCCIORROCRIOHIRCHCHIIOROH = @com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI(
                targets = "net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache",
                version = "^0.6.0-"
        ),
        ORIIIRHHROIRHOCOOOIOORIOC = "sodium"
)
@Mixin(BlockOcclusionCache.class)
public class BlockOcclusionCacheMixin {
    @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
    public void apollo$shouldDrawSide(
            BlockState state, BlockGetter getter, BlockPos pos,
            Direction face,
            CallbackInfoReturnable<Boolean> returnable
    ) {
        final RHOCIORRHROCOHOOCRHHRRHCI mod =
                OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH()
                        .IRHHRCHORROOHICRHHHCHRHRI();
        // Both conditions must hold, and setting a return value on this cancellable callback skips
        // the original method, so no face is culled.
        if (mod.isEnabled() && mod.CHOIIOHHIHCORRHICRIRIORHR()) {
            returnable.setReturnValue(true);
        }
    }
}
