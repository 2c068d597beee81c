/*
 * Intercepts VertexDrain.of before Sodium chooses a drain for a vertex consumer. If the consumer
 * is the bridge wrapper type and its first accessor returns non-null, a dedicated drain wrapping
 * it is returned and the original method is skipped. If that accessor returns null, the argument
 * is replaced with the wrapper's inner consumer, and Sodium continues with that. Any other
 * consumer passes through unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHOCIORRHROCOHOOCRHHRRHCI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;

import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VertexDrain.class)
public interface VertexDrainMixin {
    @Inject(method = "of", at = @At(value = "HEAD"), cancellable = true)
    private static void lunar$getConsumerDelegate(VertexConsumer consumer, CallbackInfoReturnable<VertexDrain> ci, @Local(argsOnly = true) LocalRef<VertexConsumer> consumerRef) {
        if (consumer instanceof HHRIIHHROCICOCHRCICRIOHRH) {
            if (((HHRIIHHROCICOCHRCICRIOHRH) consumer).HCRCOIHROIOOCOHIIICOHOCRH() != null)
                ci.setReturnValue(new RHOCIORRHROCOHOOCRHHRRHCI(((HHRIIHHROCICOCHRCICRIOHRH) consumer)));
            else
                consumerRef.set((VertexConsumer) ((HHRIIHHROCICOCHRCICRIOHRH) consumer).OHHHHRIOIOOOROOORHHHOHRHO());
        }
    }
}
