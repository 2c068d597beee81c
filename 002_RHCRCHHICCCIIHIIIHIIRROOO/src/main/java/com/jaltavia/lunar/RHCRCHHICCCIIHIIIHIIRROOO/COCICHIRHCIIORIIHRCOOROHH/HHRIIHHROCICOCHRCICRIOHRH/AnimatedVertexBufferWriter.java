/*
 * Wraps another VertexBufferWriter so that pushed vertices sample a single frame of a texture
 * stacked along V. push rewrites each vertex's V coordinate in place in native memory, then
 * forwards the same pointer, count and format to the wrapped writer. The frame is fixed by the
 * animation component's frame count and frame offset, both read at each push.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent;
import com.jaltavia.lunar.ichor.util.LunarMixin;

import me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter;
import me.jellysquid.mods.sodium.client.render.vertex.VertexFormatDescription;
import me.jellysquid.mods.sodium.client.render.vertex.transform.CommonVertexElement;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

@LunarMixin
public class AnimatedVertexBufferWriter implements VertexBufferWriter {
    /**
     * Receives the vertices after their V coordinates have been remapped.
     */
    private final VertexBufferWriter vertexBufferWriter;
    /**
     * Read on every push, so a changed offset applies to the next batch.
     */
    private final AnimationComponent animationComponent;

    public AnimatedVertexBufferWriter(
            VertexBufferWriter vertexBufferWriter, AnimationComponent animationComponent
    ) {
        this.vertexBufferWriter = vertexBufferWriter;
        this.animationComponent = animationComponent;
    }

    @Override
    public void push(MemoryStack memoryStack, long src, int count, VertexFormatDescription format) {
        // frameCount must be positive; with zero, 1f / frameCount is infinite and every V becomes
        // non-finite.
        int frameCount = animationComponent.getFrameCount();
        // Example: with 4 frames and offset 2, progress is 0.25 × 2 = 0.5, so V = 1.0 becomes 1.0
        // / 4 + 0.5 = 0.75, and V = 0 becomes 0.5, which selects the third quarter.
        transformAnimation(
                src,
                count,
                format,
                frameCount,
                1f / frameCount * animationComponent.getFrameOffset()
        );
        // The remapping writes into src itself, so both the caller's buffer and the wrapped writer
        // see the changed coordinates.
        vertexBufferWriter.push(memoryStack, src, count, format);
    }

    /**
     * ptr must point at the first vertex, with vertices × stride readable and writable bytes.
     * Vertices are visited stride bytes apart.
     */
    public static void transformAnimation(
            long ptr,
            int vertices,
            VertexFormatDescription format,
            int frames,
            float progress
    ) {
        long stride = format.stride;
        long textureOffset = format.getOffset(CommonVertexElement.TEXTURE);

        for (int i = 0; i < vertices; i++) {
            // Adding 4 skips the first float of the texture element, so only its second component
            // changes and the first stays as it was.
            MemoryUtil.memPutFloat(
                    ptr + textureOffset + 4,
                    (MemoryUtil.memGetFloat(ptr + textureOffset + 4) / frames) + progress
            );

            // ptr is a parameter copy, so advancing it leaves the caller's pointer untouched.
            ptr += stride;
        }
    }
}
