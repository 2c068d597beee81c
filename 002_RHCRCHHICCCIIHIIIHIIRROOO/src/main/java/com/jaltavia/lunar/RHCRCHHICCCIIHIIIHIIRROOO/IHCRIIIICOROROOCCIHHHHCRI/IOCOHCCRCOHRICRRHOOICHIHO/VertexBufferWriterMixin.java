/*
 * Intercepts Sodium's VertexBufferWriter.of before its body runs, so consumers wrapped in an
 * AnimatedVertexConsumer are handled specially. If the wrapper has an animation component, the
 * result is an AnimatedVertexWriter around the delegate. If it has none, the delegate replaces the
 * argument and the original method continues with it. Any other consumer passes through unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexConsumer;

import me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {
    @Inject(method = "of", at = @At("HEAD"), cancellable = true)
    private static void lunar$getConsumerDelegate(VertexConsumer consumer, CallbackInfoReturnable<VertexBufferWriter> cir, @Local(argsOnly = true) LocalRef<VertexConsumer> consumerRef) {
        if (consumer instanceof AnimatedVertexConsumer) {
            final AnimatedVertexConsumer animatedVertexConsumer = (AnimatedVertexConsumer) consumer;
            if (animatedVertexConsumer.getAnimationComponent() != null) {
                // Setting the return value cancels the original method. The delegate is cast to
                // VertexBufferWriter, so it must implement that interface or a ClassCastException
                // is thrown.
                cir.setReturnValue(new AnimatedVertexWriter((VertexBufferWriter) animatedVertexConsumer.getDelegate(), animatedVertexConsumer.getAnimationComponent()));
            } else {
                // Rewriting the argument through LocalRef makes `of` build its writer from the
                // unwrapped consumer rather than from the wrapper.
                consumerRef.set((VertexConsumer) animatedVertexConsumer.getDelegate());
            }
        }
    }
}
