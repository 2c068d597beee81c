/*
 * Rewrites the V texture coordinate of each vertex in a native vertex buffer so that it selects
 * one frame of a vertically stacked animation, then hands the buffer on to a wrapped
 * VertexBufferWriter. push reads the frame count and frame scale from the AnimationComponent and
 * computes the offset. It edits the vertices in place through transformAnimation and only then
 * forwards the same src pointer, so the wrapped writer receives the changed values.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent;
import com.jaltavia.lunar.ichor.util.ObfuscationExempt;

import me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter;
import me.jellysquid.mods.sodium.client.render.vertex.VertexFormatDescription;
import me.jellysquid.mods.sodium.client.render.vertex.transform.CommonVertexElement;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

/**
 * A VertexBufferWriter that transforms the texture coordinates to animate them
 * before handing the vertices to the wrapped writer
 */
@ObfuscationExempt
public class AnimatedVertexWriter implements VertexBufferWriter {
    private final VertexBufferWriter vertexBufferWriter;
    private final AnimationComponent animationComponent;

    public AnimatedVertexWriter(VertexBufferWriter vertexBufferWriter, AnimationComponent animationComponent) {
        this.vertexBufferWriter = vertexBufferWriter;
        this.animationComponent = animationComponent;
    }

    @Override
    public void push(MemoryStack stack, long src, int count, VertexFormatDescription format) {
        final int frameCount = animationComponent.getFrameCount();
        // Offset added to every V: the height of one frame times the frame scale. With 4 frames
        // and scale 2 it is 0.25 * 2 = 0.5.
        final var liftTextureCoordinate = 1.0f / frameCount * animationComponent.getFrameScale();
        transformAnimation(src, count, format, frameCount, liftTextureCoordinate);
        vertexBufferWriter.push(stack, src, count, format);
    }

    public static void transformAnimation(long src, int count, VertexFormatDescription format, int frameCount, float liftTextureCoordinate) {
        final long stride = format.stride;
        final long textureOffset = format.getOffset(CommonVertexElement.TEXTURE);

        for (int i = 0; i < count; i++) {
            // Reads V as the second float of the texture element, 4 bytes after U. A V of 1.0 with
            // 4 frames and offset 0.5 becomes 0.25 + 0.5 = 0.75.
            float texV = MemoryUtil.memGetFloat(src + textureOffset + 4);
            // scale V down to the height of a single frame
            texV /= frameCount;

            // offset V to the current frame
            texV += liftTextureCoordinate;

            MemoryUtil.memPutFloat(src + textureOffset + 4, texV);
            src += stride;
        }
    }
}
