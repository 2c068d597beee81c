/*
 * Unwraps a DelegatingConsumer at the start of VertexBufferWriter.of and tryOf. With a color
 * override, the call returns early with a wrapping writer. Without one, the argument is swapped
 * for the inner consumer and the original method continues on it. Any other consumer passes
 * through untouched.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexBufferWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.DelegatingConsumer;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {

    /**
     * The hook is cancellable so that setting a return value skips the original lookup. LocalRef
     * with argsOnly lets the handler rewrite the consumer parameter that the original body then
     * reads.
     */
    @Inject(
        method = {"of", "tryOf"},
        at = @At("HEAD"),
        cancellable = true)
    private static void lunar$getConsumerDelegate(
        VertexConsumer consumer, CallbackInfoReturnable<VertexBufferWriter> returnable,
        @Local(argsOnly = true) LocalRef<VertexConsumer> ref) {
        if (consumer instanceof DelegatingConsumer) {
            DelegatingConsumer delegating = (DelegatingConsumer) consumer;
            if (delegating.getColorOverride() != null) {
                // With an override, the call returns an AnimatedVertexBufferWriter over the delegate.
                // The delegate must implement VertexBufferWriter, or this cast throws.
                returnable.setReturnValue(new AnimatedVertexBufferWriter((VertexBufferWriter) delegating.getDelegate(), delegating.getColorOverride()));
            } else {
                // Only one layer is removed. If the delegate is itself a DelegatingConsumer, the
                // original method receives it without being unwrapped again.
                ref.set((VertexConsumer) delegating.getDelegate());
            }
        }
    }
}
