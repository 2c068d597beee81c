/*
 * Injects at the head of Sodium's side-culling check and looks the module up again on every call,
 * so the mixin caches no state of its own. When the module's enabled state and flag both pass, the
 * original culling logic never runs for that call.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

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

/**
 * Modifies the returning value of {@link BlockOcclusionCache#shouldDrawSide(BlockState, BlockGetter,
 * BlockPos, Direction)} to always return true when the module obtained through
 * {@link OCCCRRHIHHRHCRORROOIHRCRO} is enabled and its option is set.
 */
@Mixin(BlockOcclusionCache.class)
public class BlockOcclusionCacheMixin {

  /**
   * cancellable = true is what lets setReturnValue skip the original body. When the condition
   * fails, the handler returns without setting a value and Sodium's own result stands.
   */
  @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
  public void apollo$shouldDrawSide(BlockState state, BlockGetter view, BlockPos pos,
      Direction face,
      CallbackInfoReturnable<Boolean> cir) {
    var component = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC();
    com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI mod = component.OHHCHOCHICIHRHCOHRROCOHRH()
        .IRHHRCHORROOHICRHHHCHRHRI();
    // Both checks must hold. For example, an enabled module with the flag false leaves culling
    // untouched, and so does a true flag on a disabled module.
    if (mod.isEnabled() && mod.CHOIIOHHIHCORRHICRIRIORHR()) {
      cir.setReturnValue(true);
    }
  }
}
