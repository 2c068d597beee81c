/*
 * Intercepts Sodium's VertexBufferWriter.of and tryOf for bridged consumers. When a consumer
 * carries an animation component, the hook returns an AnimatedVertexWriter around its delegate,
 * which remaps each vertex's V texture coordinate before writing. When a bridged consumer has no
 * component, the hook swaps in its delegate and lets the normal lookup continue. Any other
 * consumer is left untouched.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexConsumerBridge;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {
    @Inject(at = @At("HEAD"), method = {"of", "tryOf"}, cancellable = true)
    private static void lunar$getConsumerDelegate(final VertexConsumer vertexConsumer, final CallbackInfoReturnable<VertexBufferWriter> cir, final @Local(argsOnly = true) LocalRef<VertexConsumer> vertexConsumerLocalRef) {
        if (vertexConsumer instanceof AnimatedVertexConsumerBridge) {
            final AnimatedVertexConsumerBridge animatedVertexConsumer = (AnimatedVertexConsumerBridge) vertexConsumer;
            if (animatedVertexConsumer.getAnimationComponent() != null) {
                // setReturnValue cancels the original method. The delegate must implement
                // VertexBufferWriter or the cast throws. Worked V value: with 4 frames and speed
                // 2, offset = 0.25 × 2 = 0.5, so V 0.8 becomes 0.8 / 4 + 0.5 = 0.7.
                cir.setReturnValue(new AnimatedVertexWriter((VertexBufferWriter) animatedVertexConsumer.getDelegate(), animatedVertexConsumer.getAnimationComponent()));
            } else {
                // The method is not cancelled here; the original body runs with the unwrapped
                // delegate in place of the bridge.
                vertexConsumerLocalRef.set((VertexConsumer) animatedVertexConsumer.getDelegate());
            }
        }

    }
}
