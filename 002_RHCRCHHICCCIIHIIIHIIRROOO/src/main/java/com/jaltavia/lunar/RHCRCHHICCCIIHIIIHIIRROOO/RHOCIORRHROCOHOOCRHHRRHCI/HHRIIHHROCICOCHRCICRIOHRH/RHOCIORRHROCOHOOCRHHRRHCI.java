/*
 * Wraps a bridged consumer as a Sodium vertex drain whose only supported sink is the quad sink.
 * Every quad written to that sink goes on to the real consumer's own quad sink, with its v
 * coordinate squeezed into the band of the animation frame that the component reports.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.ichor.util.IRCIHCHCCHHOCORRHRCCORROC;

import me.jellysquid.mods.sodium.client.model.vertex.VanillaVertexTypes;
import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;
import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.formats.quad.QuadVertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.transformers.AbstractVertexTransformer;
import me.jellysquid.mods.sodium.client.model.vertex.type.VertexType;

/**
 * The animated drain of this version, as its group's other versions have it: quads written through
 * it have their v coordinate moved onto the current animation frame.
 */
@IRCIHCHCCHHOCORRHRCCORROC
public class RHOCIORRHROCOHOOCRHHRRHCI implements VertexDrain {
    /**
     * Supplies both the consumer that receives the quads and the animation component, and each
     * createSink call reads both afresh.
     */
    private final HHRIIHHROCICOCHRCICRIOHRH vertexConsumer;

    public RHOCIORRHROCOHOOCRHHRRHCI(HHRIIHHROCICOCHRCICRIOHRH vertexConsumer) {
        this.vertexConsumer = vertexConsumer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends VertexSink> T createSink(VertexType<T> type) {
        // This is an identity check against the vanilla quad type, so every other type falls
        // through to the exception.
        if (type == VanillaVertexTypes.QUADS) {
            // The component is captured when the sink is built, so a sink keeps the component that
            // was current at that moment.
            return (T) new AnimatedQuadSink(VertexDrain.of((VertexConsumer) this.vertexConsumer.OHHHHRIOIOOOROOORHHHOHRHO())
                    .createSink(VanillaVertexTypes.QUADS), this.vertexConsumer.HCRCOIHROIOOCOHIIICOHOCRH());
        }
        throw new RuntimeException("AnimatedVertexDrain only supports QuadVertexSink! - " + type);
    }

    @IRCIHCHCCHHOCORRHRCCORROC
    public static class AnimatedQuadSink extends AbstractVertexTransformer<QuadVertexSink> implements QuadVertexSink {
        private final com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent;

        public AnimatedQuadSink(QuadVertexSink delegate, com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent) {
            super(delegate);
            this.animationComponent = animationComponent;
        }

        @Override
        public void writeQuad(float x, float y, float z, int color, float u, float v, int light, int overlay, int normal) {
            int frameCount = this.animationComponent.getFrameCount();
            // v is scaled to one frame's height and then shifted by the frame value: with 4 frames
            // and frame 2, v 0.2 becomes 0.05 + 0.5 = 0.55 and v 1.0 becomes 0.25 + 0.5 = 0.75.
            float newV = v / frameCount + 1.0f / frameCount * this.animationComponent.HRCHRIHRHRICIHIOOROICHORC();
            // Only v changes here; position, color, u, light, overlay and normal pass through
            // unchanged.
            this.delegate.writeQuad(x, y, z, color, u, newV, light, overlay, normal);
        }
    }
}
