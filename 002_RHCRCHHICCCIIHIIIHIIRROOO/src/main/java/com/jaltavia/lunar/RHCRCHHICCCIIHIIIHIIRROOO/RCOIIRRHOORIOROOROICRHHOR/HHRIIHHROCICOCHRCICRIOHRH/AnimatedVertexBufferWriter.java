/*
 * Wraps another VertexBufferWriter so that each pushed batch of vertices has its texture V
 * coordinates rewritten in place to show one frame of the animation. The same memory is then
 * forwarded to the wrapped writer. The animation component supplies the frame count and speed that
 * pick the offset.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent;
import com.jaltavia.lunar.ichor.util.Internal;

import net.caffeinemc.mods.sodium.api.vertex.attributes.CommonVertexAttribute;
import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;
import net.caffeinemc.mods.sodium.api.vertex.format.VertexFormatDescription;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

@Internal
public class AnimatedVertexBufferWriter implements VertexBufferWriter {

    private final VertexBufferWriter vertexBufferWriter;
    private final AnimationComponent animationComponent;

    public AnimatedVertexBufferWriter(VertexBufferWriter vertexBufferWriter, AnimationComponent animationComponent) {
        this.vertexBufferWriter = vertexBufferWriter;
        this.animationComponent = animationComponent;
    }

    @Override
    public void push(MemoryStack memoryStack, long ptr, int count, VertexFormatDescription vertexFormatDescription) {
        int frameCount = this.animationComponent.getFrameCount();
        // Progress is speed divided by frame count: with 4 frames and speed 2 it is 0.5, so a V of
        // 0.8 becomes 0.8 / 4 + 0.5 = 0.7. The rewrite must come before the push, since the
        // delegate reads from the same pointer.
        transformAnimation(ptr, count, vertexFormatDescription, frameCount, (1F / frameCount * this.animationComponent.getSpeed()));
        this.vertexBufferWriter.push(memoryStack, ptr, count, vertexFormatDescription);
    }

    public static void transformAnimation(long address, final int elementCount, VertexFormatDescription format, final int frameCount, final float progress) {
        final long stride = format.stride();

        final long textureOffset = format.getElementOffset(CommonVertexAttribute.TEXTURE);

        for (int i = 0; i < elementCount; ++i) {
            // Squash the V coordinate to one frame and shift it to the current frame
            MemoryUtil.memPutFloat(address + textureOffset + 4, (MemoryUtil.memGetFloat(address + textureOffset + 4) / frameCount) + progress);

            address += stride;
        }
    }
}
