/*
 * Intercepts Sodium's static VertexDrain.of factory for consumers that are bridge wrappers of type
 * HHRIIHHROCICOCHRCICRIOHRH. A wrapper whose HCRCOIHROIOOCOHIIICOHOCRH is non-null gets an
 * AnimatedVertexDrain. A wrapper without one has the argument replaced by its inner consumer, and
 * the factory continues on that. Any other consumer passes through unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexDrain;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;

import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({VertexDrain.class})
public interface VertexDrainMixin {
   @Inject(
      method = {"of"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private static void lunar$getConsumerDelegate(VertexConsumer vc, CallbackInfoReturnable<VertexDrain> cir, @Local(argsOnly = true) LocalRef<VertexConsumer> ref) {
      if (vc instanceof HHRIIHHROCICOCHRCICRIOHRH bridgeWrapper) {
         if (bridgeWrapper.HCRCOIHROIOOCOHIIICOHOCRH() != null) {
            // Setting a return value on this cancellable injection returns at once, so of's own
            // body never runs.
            cir.setReturnValue(new AnimatedVertexDrain(bridgeWrapper));
         } else {
            // LocalRef writes back into the argument, so the rest of of works on the inner
            // consumer. Only one level is unwrapped in this call.
            ref.set((VertexConsumer) bridgeWrapper.OHHHHRIOIOOOROOORHHHOHRHO());
         }
      }

   }
}
