/*
 * Intercepts Sodium's VertexDrain.of factory for consumers that implement a bridge interface. If
 * the consumer's getter returns non-null, the factory is cancelled and returns an
 * AnimatedVertexDrain wrapping the consumer. Otherwise, the argument is swapped for another object
 * obtained from the consumer, and the original factory continues with it. Consumers that do not
 * implement the interface pass through unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;

import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexDrain.class)
public interface VertexDrainMixin {

  @Inject(method = "of", at = @At("HEAD"), cancellable = true)
  private static void lunar$getConsumerDelegate(
      VertexConsumer consumer,
      CallbackInfoReturnable<VertexDrain> cir,
      @Local(argsOnly = true)
      LocalRef<VertexConsumer> refVertexConsumer
  ) {
    if (consumer instanceof com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH animatableConsumer) {
      if (animatableConsumer.HCRCOIHROIOOCOHIIICOHOCRH() != null) {
        cir.setReturnValue(
            new com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexDrain(
                animatableConsumer));
      } else {
        // The replacement is cast to VertexConsumer, and the unchanged factory then builds its
        // drain from this object instead of the wrapper.
        refVertexConsumer.set((VertexConsumer) animatableConsumer.OHHHHRIOIOOOROOORHHHOHRHO());
      }
    }
  }
}
