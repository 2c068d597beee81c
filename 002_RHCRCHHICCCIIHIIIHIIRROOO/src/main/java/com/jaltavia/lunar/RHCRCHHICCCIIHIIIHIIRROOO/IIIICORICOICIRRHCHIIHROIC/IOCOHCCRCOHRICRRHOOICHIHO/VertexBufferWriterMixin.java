/*
 * Intercepts VertexBufferWriter.of so a consumer implementing HHRIIHHROCICOCHRCICRIOHRH is
 * unwrapped before a writer is built for it.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexBufferWriter;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;

import me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {
    @Inject(
            method = "of",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void lunar$getConsumerDelegate(VertexConsumer consumer, CallbackInfoReturnable<VertexBufferWriter> returnable, @Local(argsOnly = true) LocalRef<VertexConsumer> ref) {
        // For a wrapper with a non-null HCRCOIHROIOOCOHIIICOHOCRH(), of returns at once with an
        // AnimatedVertexBufferWriter over the inner consumer, which must itself be a
        // VertexBufferWriter for the cast to hold.
        if (consumer instanceof HHRIIHHROCICOCHRCICRIOHRH wrapper) {
            if (wrapper.HCRCOIHROIOOCOHIIICOHOCRH() != null) {
                returnable.setReturnValue(new AnimatedVertexBufferWriter(
                        (VertexBufferWriter) wrapper.OHHHHRIOIOOOROOORHHHOHRHO(),
                        wrapper.HCRCOIHROIOOCOHIIICOHOCRH()
                ));
            } else {
                // Otherwise only the argument is swapped through LocalRef for the inner consumer
                // and of continues with it; consumers that are not wrappers pass through
                // untouched.
                ref.set((VertexConsumer) wrapper.OHHHHRIOIOOOROOORHHHOHRHO());
            }
        }
    }
}
