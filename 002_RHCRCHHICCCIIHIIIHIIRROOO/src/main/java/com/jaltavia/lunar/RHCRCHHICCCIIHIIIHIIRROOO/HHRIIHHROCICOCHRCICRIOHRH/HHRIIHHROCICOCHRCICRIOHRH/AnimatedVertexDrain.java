/*
 * Supplies a Sodium VertexDrain that wraps a bridge consumer of type HHRIIHHROCICOCHRCICRIOHRH and
 * can build only quad sinks. createSink takes the consumer returned by OHHHHRIOIOOOROOORHHHOHRHO
 * and gets Sodium's normal quad sink for it. It then wraps that sink in AnimatedQuadSink along
 * with the value returned by HCRCOIHROIOOCOHIIICOHOCRH. Every quad vertex then passes through
 * writeQuad, which changes only v before forwarding. VertexDrainMixin creates this drain.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.ichor.util.IRCIHCHCCHHOCORRHRCCORROC;

import me.jellysquid.mods.sodium.client.model.vertex.VanillaVertexTypes;
import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;
import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.formats.quad.QuadVertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.transformers.AbstractVertexTransformer;
import me.jellysquid.mods.sodium.client.model.vertex.type.VertexType;

@IRCIHCHCCHHOCORRHRCCORROC
public class AnimatedVertexDrain implements VertexDrain
{
    /**
     * Both getters are called again on each createSink call, not once at construction, so each
     * sink uses the wrapper's current values.
     */
    private final HHRIIHHROCICOCHRCICRIOHRH vertexConsumer;
    
    public AnimatedVertexDrain(final HHRIIHHROCICOCHRCICRIOHRH vertexConsumer) {
        this.vertexConsumer = vertexConsumer;
    }
    
    @Override
    public <T extends VertexSink> T createSink(final VertexType<T> format) {
        // This is an identity check against QUADS. Every other format reaches the throw below.
        if (format == VanillaVertexTypes.QUADS) {
            // VertexDrain.of runs VertexDrainMixin's check again, this time on the inner consumer.
            // The unchecked cast holds because T is QuadVertexSink when the format is QUADS.
            return (T) new AnimatedQuadSink(VertexDrain.of((VertexConsumer) this.vertexConsumer.OHHHHRIOIOOOROOORHHHOHRHO()).createSink(VanillaVertexTypes.QUADS), this.vertexConsumer.HCRCOIHROIOOCOHIIICOHOCRH());
        }
        throw new RuntimeException("AnimatedVertexDrain only supports QuadVertexSink! - " + format);
    }
    
    @IRCIHCHCCHHOCORRHRCCORROC
    public static class AnimatedQuadSink extends AbstractVertexTransformer<QuadVertexSink> implements QuadVertexSink
    {
        private final RHOCIORRHROCOHOOCRHHRRHCI animationComponent;
        
        public AnimatedQuadSink(final QuadVertexSink delegate, final RHOCIORRHROCOHOOCRHHRRHCI animationComponent) {
            super(delegate);
            this.animationComponent = animationComponent;
        }
        
        @Override
        public void writeQuad(final float x, final float y, final float z, final int color, final float u, final float v, final int light, final int overlay, final int normal) {
            final int framesCount = this.animationComponent.getFrameCount();
            // Map v into the slice of the texture that holds the current animation frame.
            final float newV = v / framesCount + 1.0f / framesCount * this.animationComponent.HRCHRIHRHRICIHIOOROICHORC();
            this.delegate.writeQuad(x, y, z, color, u, newV, light, overlay, normal);
        }
    }
}
