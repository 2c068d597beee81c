/*
 * Wraps another VertexBufferWriter so that each pushed vertex batch has its texture V coordinates
 * remapped into one of frameCount equal bands of the V range before the wrapped writer sees them.
 * The animation component supplies the frame count and a value that selects the band.
 * transformAnimation edits the vertex memory in place.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.HHRIIHHROCICOCHRCICRIOHRH;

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
        final int frameCount = this.animationComponent.getFrameCount();
        // The offset is the band height times the component's value. With 4 frames and a value of
        // 2 it is 0.25 * 2 = 0.5, so a V of 0.8 becomes 0.8 / 4 + 0.5 = 0.7. The rewrite runs
        // before the forward call so that the wrapped writer receives the changed data.
        transformAnimation(ptr, count, format, frameCount, (1F / frameCount) * this.animationComponent.HRCHRIHRHRICIHIOOROICHORC());
        this.vertexBufferWriter.push(stack, ptr, count, format);
    }

    public static void transformAnimation(long ptr, int count, VertexFormatDescription format, int frameCount, float uvOffset) {
        final long stride = format.stride();
        final long texOffset = format.getElementOffset(CommonVertexAttribute.TEXTURE);
        for (int i = 0; i < count; ++i) {
            // V is read and written as the float 4 bytes after the start of the texture element,
            // just after U, which is left unchanged. ptr advances by the format stride for each
            // vertex, so exactly count vertices are touched.
            final long uPtr = ptr + texOffset;
            // Scale the V coordinate down to one frame and shift it to the current frame
            MemoryUtil.memPutFloat(uPtr + 4, MemoryUtil.memGetFloat(uPtr + 4) / frameCount + uvOffset);
            ptr += stride;
        }
    }
}
