/*
 * Wraps a Sodium VertexBufferWriter and, on each push, rewrites every vertex's V texture
 * coordinate in place so that it falls inside one of frameCount equal bands, then forwards the
 * same memory to the wrapped writer. The band count and the value used to pick the band both come
 * from the animation component, read fresh on every push.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.ichor.util.IRCIHCHCCHHOCORRHRCCORROC;

import net.caffeinemc.mods.sodium.api.vertex.attributes.CommonVertexAttribute;
import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;
import net.caffeinemc.mods.sodium.api.vertex.format.VertexFormatDescription;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

@IRCIHCHCCHHOCORRHRCCORROC
public class AnimatedVertexBufferWriter implements VertexBufferWriter {
    private final VertexBufferWriter vertexBufferWriter;
    private final com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent;

    public AnimatedVertexBufferWriter(VertexBufferWriter vertexBufferWriter, com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent) {
        this.vertexBufferWriter = vertexBufferWriter;
        this.animationComponent = animationComponent;
    }

    @Override
    public void push(MemoryStack stack, long ptr, int count, VertexFormatDescription format) {
        int frameCount = this.animationComponent.getFrameCount();
        // The offset is the band height 1/frameCount times the component's second value. With 4
        // frames and a value of 2 the offset is 0.25 × 2 = 0.5, so V = 0.8 becomes 0.8 / 4 + 0.5 =
        // 0.7.
        transformAnimation(ptr, count, format, frameCount, 1.0f / frameCount * this.animationComponent.HRCHRIHRHRICIHIOOROICHORC());
        this.vertexBufferWriter.push(stack, ptr, count, format);
    }

    // Squeezes each vertex's V texture coordinate into one frame and shifts it by the given offset
    public static void transformAnimation(long ptr, int count, VertexFormatDescription format, int frameCount, float offset) {
        // Addresses are computed from the format description, so any vertex layout with a TEXTURE
        // element works. The pointer advances by stride so that each of the count vertices is
        // visited exactly once.
        long stride = format.stride();
        long texture = format.getElementOffset(CommonVertexAttribute.TEXTURE);
        for (int i = 0; i < count; i++) {
            // The +4 skips the U float to reach V. The write changes the buffer in place, which is
            // why push calls this before delegating.
            MemoryUtil.memPutFloat(ptr + texture + 4, MemoryUtil.memGetFloat(ptr + texture + 4) / frameCount + offset);
            ptr += stride;
        }
    }
}
