/*
 * Wraps a Sodium VertexBufferWriter. Vertices pushed through it get their V texture coordinate
 * remapped into one frame of an animation before they are forwarded. push reads the frame count
 * and the HRCHRIHRHRICIHIOOROICHORC value from the animation component, rewrites the vertex memory
 * in place through transformAnimation, then hands the same pointer to the wrapped writer.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.ichor.util.IRCIHCHCCHHOCORRHRCCORROC;

import me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter;
import me.jellysquid.mods.sodium.client.render.vertex.VertexFormatDescription;
import me.jellysquid.mods.sodium.client.render.vertex.transform.CommonVertexElement;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

@IRCIHCHCCHHOCORRHRCCORROC
public class AnimatedVertexBufferWriter implements VertexBufferWriter {

    private final VertexBufferWriter vertexBufferWriter;
    private final RHOCIORRHROCOHOOCRHHRRHCI animationComponent;

    public AnimatedVertexBufferWriter(VertexBufferWriter vertexBufferWriter, RHOCIORRHROCOHOOCRHHRRHCI animationComponent) {
        this.vertexBufferWriter = vertexBufferWriter;
        this.animationComponent = animationComponent;
    }

    @Override
    public void push(MemoryStack stack, long ptr, int count, VertexFormatDescription format) {
        final int frameCount = animationComponent.getFrameCount();
        // The shift is the component's value divided by the frame count. With 4 frames and a value
        // of 2, the shift is 0.5, so a V of 0.8 becomes 0.8 / 4 + 0.5 = 0.7.
        transformAnimation(ptr, count, format, frameCount, 1f / frameCount * animationComponent.HRCHRIHRHRICIHIOOROICHORC());
        vertexBufferWriter.push(stack, ptr, count, format);
    }

    // Scales each vertex's V texture coordinate down to one frame and shifts it to the current frame.
    public static void transformAnimation(long ptr, int count, VertexFormatDescription format, int frameCount, float animationShift) {
        final long stride = format.stride;
        // The loop reads and writes the float 4 bytes past this offset, which is the second
        // component of the texture element.
        final long texOffset = format.getOffset(CommonVertexElement.TEXTURE);
        for (int i = 0; i < count; i++) {
            // Memory is rewritten in place, so the caller's buffer changes. Because ptr advances
            // by stride each time, count must not exceed the vertices actually stored there.
            MemoryUtil.memPutFloat(ptr + texOffset + 4, MemoryUtil.memGetFloat(ptr + texOffset + 4) / frameCount + animationShift);
            ptr += stride;
        }
    }

}
