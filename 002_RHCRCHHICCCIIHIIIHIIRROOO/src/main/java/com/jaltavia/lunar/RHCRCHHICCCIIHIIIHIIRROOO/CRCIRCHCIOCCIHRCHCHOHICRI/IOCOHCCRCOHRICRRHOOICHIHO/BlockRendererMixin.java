/*
 * Hooks two Sodium block-rendering paths. A head injection into renderModel cancels it with false
 * for blocks outside the module's collection while the module is enabled and its flag is set. A
 * redirect of BakedQuad.isTinted inside renderQuad and renderQuadList also reports tripwire quads
 * as tinted when a client setting is true. Both hooks read their configuration on each call
 * instead of storing it.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import me.jellysquid.mods.sodium.client.render.pipeline.BlockRenderer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {

  /**
   * The module is resolved through the static accessor chain on every renderModel call, so changes
   * to its state apply to the next model rendered.
   */
  @Inject(
      method = "renderModel",
      at = @At("HEAD"),
      cancellable = true
  )
  public void apollo$renderModel(
      BlockAndTintGetter level, BlockState state, BlockPos pos, BlockPos origin, BakedModel model,
      ChunkModelBuilder buffers,
      boolean cull, long seed,
      CallbackInfoReturnable<Boolean> cir
  ) {
    com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI mod = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC()
        .OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();

    Block block = state.getBlock();
    // The early return lets the original renderModel run. Only blocks outside the collection are
    // cancelled, and only while the module is enabled and its flag is true. For example, with the
    // module enabled and the flag true, an uncontained block yields false with nothing drawn; the
    // same block with the module disabled renders normally.
    if (!mod.isEnabled() || !mod.CHOIIOHHIHCORRHICRIRIORHR() || mod.HHRHOHCCOIRRIHIHHHHHOHCIH()
        .contains(
        (com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object) block)) {
      return;
    }

    cir.setReturnValue(false);
  }

  /**
   * Each isTinted call in both methods is replaced. The extra level and state parameters capture
   * the enclosing method's arguments, so they must match the leading parameters of both renderQuad
   * and renderQuadList.
   */
  @Redirect(
      method = {"renderQuad", "renderQuadList"},
      at = @At(
          value = "INVOKE",
          target = "net/minecraft/client/renderer/block/model/BakedQuad.isTinted ()Z" // isTinted method of BakedQuad class
      )
  )
  private boolean lunar$isTinted(BakedQuad instance, BlockAndTintGetter level, BlockState state) {
    // The quad's own tint flag is kept. Because of short-circuiting, the setting is read only for
    // untinted quads on tripwire blocks. For example, an untinted tripwire quad with the setting
    // true becomes tinted.
    return instance.isTinted() ||
        (state.getBlock() instanceof TripWireBlock && com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR()
            .HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH()
            .get());
  }

}
