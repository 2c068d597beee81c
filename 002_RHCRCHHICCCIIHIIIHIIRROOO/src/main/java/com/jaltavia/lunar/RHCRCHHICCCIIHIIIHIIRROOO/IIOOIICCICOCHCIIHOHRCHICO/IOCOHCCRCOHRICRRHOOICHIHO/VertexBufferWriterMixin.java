/*
 * Intercepts Sodium's VertexBufferWriter.of and tryOf at their start, so that a delegating wrapper
 * consumer is either given an animated writer or unwrapped before Sodium inspects it.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexBufferWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {
    @Inject(method = {"of", "tryOf"}, at = @At("HEAD"), cancellable = true)
    private static void lunar$getConsumerDelegate(
            VertexConsumer consumer,
            CallbackInfoReturnable<VertexBufferWriter> returnable,
            @Local(argsOnly = true) LocalRef<VertexConsumer> ref
    ) {
        // Consumers of any other type fall through to Sodium's own logic untouched.
        if (consumer instanceof HHRIIHHROCICOCHRCICRIOHRH delegator) {
            // A non-null value yields a new AnimatedVertexBufferWriter and skips the original
            // method, and the cast throws if the inner consumer is not a VertexBufferWriter.
            // Otherwise the LocalRef rewrites the argument so Sodium continues with the inner
            // consumer, and only one layer of wrapping is removed.
            if (delegator.HCRCOIHROIOOCOHIIICOHOCRH() != null) {
                returnable.setReturnValue(new AnimatedVertexBufferWriter(
                        (VertexBufferWriter) delegator.OHHHHRIOIOOOROOORHHHOHRHO(),
                        delegator.HCRCOIHROIOOCOHIIICOHOCRH()
                ));
            } else {
                // swap the instance out
                ref.set((VertexConsumer) delegator.OHHHHRIOIOOOROOORHHHOHRHO());
            }
        }
    }
}
