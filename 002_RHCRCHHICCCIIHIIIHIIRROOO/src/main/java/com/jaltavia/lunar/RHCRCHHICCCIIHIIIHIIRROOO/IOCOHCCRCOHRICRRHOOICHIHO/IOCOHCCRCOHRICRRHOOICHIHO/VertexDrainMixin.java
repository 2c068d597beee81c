/*
 * Intercepts Sodium's VertexDrain.of so that HHRIIHHROCICOCHRCICRIOHRH consumers are handled
 * before Sodium's own lookup. A consumer with a non-null HCRCOIHROIOOCOHIIICOHOCRH gets an
 * AnimatedVertexDrain returned at once. A consumer without one has the argument swapped for its
 * inner consumer from OHHHHRIOIOOOROOORHHHOHRHO, and of then continues with that inner consumer.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexDrain;

import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexDrain.class)
public interface VertexDrainMixin {
    @Inject(method = "of",
            at = @At("HEAD"),
            cancellable = true)
    private static void lunar$getConsumerDelegate(
            VertexConsumer vertexConsumer,
            CallbackInfoReturnable<VertexDrain> cir,
            @Local(argsOnly = true) LocalRef<VertexConsumer> consumerRef
    ) {
        // Any other consumer passes through untouched.
        if (vertexConsumer instanceof com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH animatableConsumer) {
            // The null check matters because AnimatedQuadVertexSink calls methods on the component
            // for every quad and would fail on null.
            if (animatableConsumer.HCRCOIHROIOOCOHIIICOHOCRH() != null) {
                cir.setReturnValue(new AnimatedVertexDrain(animatableConsumer));
            } else {
                // Writing through the LocalRef replaces the method's vertexConsumer argument, so
                // the rest of of works with the inner consumer instead of the wrapper.
                consumerRef.set(
                        (VertexConsumer) animatableConsumer.OHHHHRIOIOOOROOORHHHOHRHO());
            }
        }

    }
}
