/*
 * Hooks the start of Sodium's BlockOcclusionCache.shouldDrawSide and forces it to return true, so
 * the face is drawn without Sodium's own occlusion test, whenever a settings object reached
 * through a chain of client lookups reports both isEnabled and its second flag as true.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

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
		com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI settings = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();

		// Both conditions must hold; otherwise the callback is left untouched and the original
		// shouldDrawSide logic runs unchanged.
		if (settings.isEnabled() && settings.CHOIIOHHIHCORRHICRIRIORHR()) {
			cir.setReturnValue(true);
		}
	}
}
