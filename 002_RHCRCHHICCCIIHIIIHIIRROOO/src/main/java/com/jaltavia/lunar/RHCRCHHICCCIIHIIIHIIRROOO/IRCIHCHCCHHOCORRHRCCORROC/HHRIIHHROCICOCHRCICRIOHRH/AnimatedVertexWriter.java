package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent;
import com.jaltavia.lunar.ichor.util.Keep;

import net.caffeinemc.mods.sodium.api.vertex.attributes.CommonVertexAttribute;
import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;
import net.caffeinemc.mods.sodium.api.vertex.format.VertexFormatDescription;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

/**
 * Wraps another writer and rewrites each vertex's second texture coordinate so it lands on the
 * current animation frame before the vertices are forwarded.
 */
@Keep
public class AnimatedVertexWriter implements VertexBufferWriter {
    private final VertexBufferWriter vertexBufferWriter;
    private final AnimationComponent animationComponent;

    public AnimatedVertexWriter(final VertexBufferWriter vertexBufferWriter, final AnimationComponent animationComponent) {
        this.vertexBufferWriter = vertexBufferWriter;
        this.animationComponent = animationComponent;
    }

    @Override
    public void push(final MemoryStack memoryStack, final long ptr, final int count, final VertexFormatDescription vertexFormatDescription) {
        int frameCount = this.animationComponent.getFrameCount();
        // Example: 4 frames at speed 2 gives offset (1/4)*2 = 0.5, so a stored 0.6 becomes 0.6/4 +
        // 0.5 = 0.65.
        final float offset = (1.0f / frameCount) * this.animationComponent.getAnimationSpeed();
        // The rewrite must come first because the wrapped writer reads the same memory at ptr.
        transformAnimation(ptr, count, vertexFormatDescription, frameCount, offset);
        this.vertexBufferWriter.push(memoryStack, ptr, count, vertexFormatDescription);
    }

    public static void transformAnimation(long ptr, int count, VertexFormatDescription vertexFormatDescription, int frameCount, float offset) {
        long stride = vertexFormatDescription.stride();
        // Offset 4 past this is the second float of the texture element.
        long texOffset = vertexFormatDescription.getElementOffset(CommonVertexAttribute.TEXTURE);

        for (int j = 0; j < count; j++) {
            // move down one row of marked tiles in animation texture, move from global space to local texture space
            MemoryUtil.memPutFloat(ptr + texOffset + 4L, MemoryUtil.memGetFloat(ptr + texOffset + 4L) / frameCount + offset);
            // Advances one whole vertex; count vertices are rewritten in place.
            ptr += stride;
        }
    }
}
