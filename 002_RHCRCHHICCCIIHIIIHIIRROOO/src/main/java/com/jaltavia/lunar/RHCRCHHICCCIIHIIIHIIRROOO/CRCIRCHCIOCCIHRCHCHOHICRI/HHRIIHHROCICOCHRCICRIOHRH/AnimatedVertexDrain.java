/*
 * Wraps a consumer as a Sodium VertexDrain that produces only quad sinks. Each sink writes to the
 * vanilla quad sink built over the consumer that OHHHHRIOIOOOROOORHHHOHRHO returns, and rewrites
 * every vertex's V so it lands in the current animation frame's strip of the texture. Any other
 * vertex type throws.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.HHRIIHHROCICOCHRCICRIOHRH;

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
    @SuppressWarnings("unchecked")
    public <T extends VertexSink> T createSink(VertexType<T> type) {

        // This is an identity comparison, so only the exact QUADS instance is accepted and every
        // other type reaches the throw.
        if (type == VanillaVertexTypes.QUADS) {
            // The animation component is fetched once, at sink creation, and kept by the sink; its
            // frame values are read again for every vertex.
            return (T) new AnimatedQuadVertexSink(
                    VertexDrain.of((VertexConsumer) this.vertexConsumer.OHHHHRIOIOOOROOORHHHOHRHO())
                            .createSink(VanillaVertexTypes.QUADS),
                    this.vertexConsumer.HCRCOIHROIOOCOHIIICOHOCRH()
            );
        }
        throw new RuntimeException("AnimatedVertexDrain only supports QuadVertexSink! - " + type);
    }


    @IRCIHCHCCHHOCORRHRCCORROC
    public static class AnimatedQuadVertexSink
            extends AbstractVertexTransformer<QuadVertexSink>
            implements QuadVertexSink {

        /**
         * This supplies the frame count and the frame value used to shift V on each writeQuad.
         */
        private final com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent;

        public AnimatedQuadVertexSink(QuadVertexSink delegate,
                                      com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent) {
            super(delegate);
            this.animationComponent = animationComponent;
        }

        @Override
        public void writeQuad(float x, float y, float z,
                              int color, float u, float v,
                              int light, int overlay, int normal) {

            // Map V into the slice of the texture that holds the current animation frame
            int frameCount = this.animationComponent.getFrameCount();
            // With frameCount 4 and a frame value of 2, v = 0.5 becomes 0.5/4 + 1/4*2 = 0.625,
            // which is inside the third quarter [0.5, 0.75]. The arithmetic is float, so a
            // frameCount of 0 gives infinity or NaN instead of an exception.
            v = (v / frameCount) + (1.0f / frameCount * this.animationComponent.HRCHRIHRHRICIHIOOROICHORC());

            // Only V is changed; position, colour, U, light, overlay and normal reach the delegate
            // unchanged.
            this.delegate.writeQuad(x, y, z,
                    color, u, v,
                    light, overlay, normal);
        }
    }
}
