/*
 * Intercepts VertexBufferWriter.of and tryOf at their start so that consumers wrapped in
 * ConsumerBridge are resolved before sodium inspects them. Either a combined writer built from the
 * bridge is returned directly, or the argument is swapped so the original method carries on with
 * the inner consumer.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.ConsumerBridge;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexBufferWriter.class)
public interface VertexBufferWriterMixin {

    // Unwraps bridged consumers: with a secondary consumer a delegate writer is returned, otherwise the wrapped consumer is used.
    @Inject(method = {"of", "tryOf"}, at = @At("HEAD"), cancellable = true)
    private static void lunar$getConsumerDelegate(VertexConsumer vertexConsumer, CallbackInfoReturnable<VertexBufferWriter> cir, @Local(argsOnly = true) LocalRef<VertexConsumer> vertexConsumerLocalRef) {
        // Consumers that are not a ConsumerBridge are left untouched, and the original method runs
        // as usual.
        if (vertexConsumer instanceof ConsumerBridge bridge) {
            // With no secondary, the argument is replaced through the LocalRef, so the rest of the
            // original method sees the inner consumer instead of the bridge.
            if (bridge.getSecondary() != null) {
                // Setting the return value cancels of/tryOf. The inner consumer is cast straight
                // to VertexBufferWriter, so it must implement that interface or a
                // ClassCastException follows.
                cir.setReturnValue(new RHOCIORRHROCOHOOCRHHRRHCI((VertexBufferWriter) bridge.getVertexConsumer(), bridge.getSecondary()));
            } else vertexConsumerLocalRef.set((VertexConsumer) bridge.getVertexConsumer());
        }
    }

}
