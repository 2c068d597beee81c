/*
 * Wraps a Sodium vertex writer so that, before each batch is handed on, the second texture
 * coordinate of every vertex is rewritten in place to fall inside one of frameCount equal bands.
 * push reads the frame count and a second value from the animation component and turns them into a
 * band offset. It then runs transformAnimation over the raw buffer and passes the same pointer,
 * count and format to the wrapped writer.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.ichor.util.IRCIHCHCCHHOCORRHRCCORROC;

import net.caffeinemc.mods.sodium.api.vertex.attributes.CommonVertexAttribute;
import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;
import net.caffeinemc.mods.sodium.api.vertex.format.VertexFormatDescription;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

@IRCIHCHCCHHOCORRHRCCORROC
public class RHOCIORRHROCOHOOCRHHRRHCI implements VertexBufferWriter {
    private final VertexBufferWriter vertexBufferWriter;
    private final com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent;

    public RHOCIORRHROCOHOOCRHHRRHCI(VertexBufferWriter vertexBufferWriter, com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent){
        this.vertexBufferWriter = vertexBufferWriter;
        this.animationComponent = animationComponent;
    }

    @Override
    public void push(MemoryStack stack, long ptr, int count, VertexFormatDescription format) {
        int frameCount = animationComponent.getFrameCount();
        // The offset is the component's second value divided by the frame count. With 4 frames and
        // a value of 2 it is 0.25 * 2 = 0.5, the start of the third band.
        transformAnimation(ptr, count, format, frameCount, (1f / frameCount) * animationComponent.HRCHRIHRHRICIHIOOROICHORC());
        // The rewrite happens before this call, so the wrapped writer reads the already changed
        // memory.
        vertexBufferWriter.push(stack, ptr, count, format);
    }

    public static void transformAnimation(long ptr, int count, VertexFormatDescription format, int frameCount, float offset){
        long stride = format.stride();
        long textureOffset = format.getElementOffset(CommonVertexAttribute.TEXTURE);
        long bufferOffset = ptr;
        for(int i = 0; i < count; i++){
            // The float 4 bytes into the texture attribute is its second component. It is scaled
            // into one band and then shifted: with 4 frames and offset 0.5, a value of 0.8 becomes
            // 0.2 + 0.5 = 0.7.
            MemoryUtil.memPutFloat(bufferOffset + textureOffset + 4, (MemoryUtil.memGetFloat(bufferOffset + textureOffset + 4) / frameCount) + offset);
            // Each step of stride bytes moves to the next vertex, so count vertices must lie back
            // to back from ptr.
            bufferOffset += stride;
        }
    }
}
