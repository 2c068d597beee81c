/*
 * Unwraps delegating vertex consumers before Sodium's VertexBufferWriter.of or tryOf inspects
 * them. A wrapper that has a render type gets an AnimatedVertexBufferWriter around its delegate,
 * and the lookup ends there. A wrapper without one has the argument swapped for its delegate, and
 * the original method carries on. Any other consumer passes through untouched.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexBufferWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.DelegatingVertexConsumer;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {

    @Inject(method = {"of", "tryOf"}, at = @At("HEAD"), cancellable = true)
    private static void lunar$getConsumerDelegate(VertexConsumer consumer, CallbackInfoReturnable<VertexBufferWriter> cir, @Local(argsOnly = true) LocalRef<VertexConsumer> consumerRef) {
        if (consumer instanceof DelegatingVertexConsumer) {
            DelegatingVertexConsumer delegatingVertexConsumer = (DelegatingVertexConsumer) consumer;
            if (delegatingVertexConsumer.getRenderType() != null) {
                // The delegate is cast to VertexBufferWriter, so it must implement that type here.
                // Setting the return value skips the original body.
                cir.setReturnValue(new AnimatedVertexBufferWriter((VertexBufferWriter) delegatingVertexConsumer.getDelegate(), delegatingVertexConsumer.getRenderType()));
            } else {
                // Writing through the LocalRef changes the argument the rest of the original
                // method sees. The hook does not re-run, so only one level of wrapping is removed.
                consumerRef.set((VertexConsumer) delegatingVertexConsumer.getDelegate());
            }
        }
    }
}
