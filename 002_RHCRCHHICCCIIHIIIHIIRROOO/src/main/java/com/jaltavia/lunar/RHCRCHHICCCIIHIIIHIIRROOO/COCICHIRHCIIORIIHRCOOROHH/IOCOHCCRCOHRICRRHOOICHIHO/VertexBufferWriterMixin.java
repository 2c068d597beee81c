/*
 * Hooks the start of VertexBufferWriter.of in the older Sodium package, where only of is
 * intercepted. The AnimatedVertexBufferWriter returned here implements this same
 * VertexBufferWriter type, so the cancelled call can return it directly. Without an animation, the
 * argument is swapped for the delegate and the original method continues.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexBufferWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.BridgeConsumer;

import me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {

  // Wraps animated bridge consumers in an animating writer; otherwise unwraps them to their delegate.
  @Inject(method = { "of" }, at = @At("HEAD"), cancellable = true)
  private static void lunar$getConsumerDelegate(
      VertexConsumer consumer, CallbackInfoReturnable<VertexBufferWriter> cir, @Local(argsOnly = true) LocalRef<VertexConsumer> ref
  ) {
    // A null consumer fails this check and reaches the original of unchanged.
    if (consumer instanceof BridgeConsumer bridgeConsumer) {
      if (bridgeConsumer.getAnimation() != null) {
        // The delegate must implement this VertexBufferWriter, or the cast throws
        // ClassCastException.
        cir.setReturnValue(new AnimatedVertexBufferWriter(
            (VertexBufferWriter) bridgeConsumer.getDelegate(),
            bridgeConsumer.getAnimation()
        ));
      } else {
        // The callback stays uncancelled, so of runs its own body on the unwrapped delegate.
        ref.set((VertexConsumer) bridgeConsumer.getDelegate());
      }
    }
  }
}
