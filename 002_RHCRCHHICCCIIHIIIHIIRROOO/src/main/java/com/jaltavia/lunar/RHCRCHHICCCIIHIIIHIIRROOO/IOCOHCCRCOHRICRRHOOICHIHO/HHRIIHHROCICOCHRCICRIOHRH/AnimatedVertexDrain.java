/*
 * Provides a Sodium VertexDrain for HHRIIHHROCICOCHRCICRIOHRH consumers whose quad sinks remap the
 * v texture coordinate onto one slice of a vertically stacked animation texture. createSink takes
 * the underlying consumer from OHHHHRIOIOOOROOORHHHOHRHO and builds a normal quad sink for it. It
 * wraps that sink in AnimatedQuadVertexSink together with the animation component from
 * HCRCOIHROIOOCOHIIICOHOCRH. Each vertex then passes through writeQuad, which rescales v before
 * forwarding every argument to the delegate.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.HHRIIHHROCICOCHRCICRIOHRH;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.ichor.util.IRCIHCHCCHHOCORRHRCCORROC;

import me.jellysquid.mods.sodium.client.model.vertex.VanillaVertexTypes;
import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;
import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.formats.quad.QuadVertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.transformers.AbstractVertexTransformer;
import me.jellysquid.mods.sodium.client.model.vertex.type.VertexType;

@IRCIHCHCCHHOCORRHRCCORROC
public class AnimatedVertexDrain implements VertexDrain {

    private final HHRIIHHROCICOCHRCICRIOHRH vertexConsumer;

    public AnimatedVertexDrain(HHRIIHHROCICOCHRCICRIOHRH vertexConsumer) {
        this.vertexConsumer = vertexConsumer;
    }

    @Override
    public <T extends VertexSink> T createSink(VertexType<T> vertexType) {
        if (vertexType == VanillaVertexTypes.QUADS) {

            QuadVertexSink delegate = VertexDrain.of((VertexConsumer) vertexConsumer.OHHHHRIOIOOOROOORHHHOHRHO())
                    .createSink(VanillaVertexTypes.QUADS);

            return (T) new AnimatedQuadVertexSink(delegate, vertexConsumer.HCRCOIHROIOOCOHIIICOHOCRH());
        } else {
            throw new RuntimeException("AnimatedVertexDrain only supports QuadVertexSink! - " + vertexType);
        }
    }

    @IRCIHCHCCHHOCORRHRCCORROC
    public static class AnimatedQuadVertexSink extends AbstractVertexTransformer<QuadVertexSink>
            implements QuadVertexSink {
        private final com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent;

        public AnimatedQuadVertexSink(QuadVertexSink delegate,
                                      com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent) {
            super(delegate);
            this.animationComponent = animationComponent;
        }

        @Override
        public void writeQuad(float x, float y, float z, int color, float u, float v, int light, int overlay,
                              int normal) {
            // A frame count of zero makes both float divisions below produce Infinity or NaN for
            // v.
            int animationFrameCount = this.animationComponent.getFrameCount();
            // Map v into the slice of the texture that holds the current animation frame
            v = v / animationFrameCount + ((1.0F / animationFrameCount) * this.animationComponent.HRCHRIHRHRICIHIOOROICHORC());
            this.delegate.writeQuad(x, y, z, color, u, v, light, overlay, normal);
        }
    }
}
