/*
 * Intercepts Sodium API's VertexBufferWriter.of and tryOf before their bodies run, so bridge
 * consumers are never looked up as themselves. With an animation, the original call is cancelled
 * and the animating writer is returned. Without one, the consumer argument is replaced through the
 * LocalRef, and the original body then runs on the delegate. Any consumer that is not a
 * BridgeConsumer passes through unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexBufferWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.BridgeConsumer;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {

  // Wraps animated bridge consumers in an animating writer; otherwise unwraps them to their delegate.
  @Inject(method = { "of", "tryOf" }, at = @At("HEAD"), cancellable = true)
  private static void lunar$getConsumerDelegate(
      VertexConsumer consumer, CallbackInfoReturnable<VertexBufferWriter> cir, @Local(argsOnly = true) LocalRef<VertexConsumer> ref
  ) {
    // Pattern-matching instanceof is false for null, so a null consumer reaches the original
    // method unchanged.
    if (consumer instanceof BridgeConsumer bridgeConsumer) {
      if (bridgeConsumer.getAnimation() != null) {
        // The delegate is cast straight to VertexBufferWriter, so it must implement that type or
        // the cast throws ClassCastException.
        cir.setReturnValue(new AnimatedVertexBufferWriter(
            (VertexBufferWriter) bridgeConsumer.getDelegate(),
            bridgeConsumer.getAnimation()
        ));
      } else {
        // Only the argument changes here; the callback is not cancelled, so of or tryOf continue
        // with the delegate.
        ref.set((VertexConsumer) bridgeConsumer.getDelegate());
      }
    }
  }
}
