/*
 * Wraps a Sodium VertexBufferWriter so each pushed batch has its texture V coordinates remapped
 * into one slice of height 1/frames before being forwarded. push reads the frame count and a
 * second value from the animation component and turns them into an offset. It rewrites the V
 * floats in place in native memory, then delegates to the wrapped writer with the same pointer and
 * count.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.HHRIIHHROCICOCHRCICRIOHRH;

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

  public AnimatedVertexBufferWriter(VertexBufferWriter vertexBufferWriter,
      com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI animationComponent) {
    this.vertexBufferWriter = vertexBufferWriter;
    this.animationComponent = animationComponent;
  }

  @Override
  public void push(MemoryStack stack, long ptr, int count, VertexFormatDescription vertexFormat) {
    // The offset is 1/frames times the component's value. For example, with 4 frames and a value
    // of 2 the offset is 0.5, so a V of 1.0 becomes 1.0/4 + 0.5 = 0.75.
    int frames = this.animationComponent.getFrameCount();
    transformAnimation(ptr, count, vertexFormat, frames,
        1f / frames * this.animationComponent.HRCHRIHRHRICIHIOOROICHORC());
    // Delegation comes after the rewrite, so the wrapped writer sees the transformed data; the
    // caller's buffer is modified in place.
    this.vertexBufferWriter.push(stack, ptr, count, vertexFormat);
  }

  public static void transformAnimation(long ptr, int vertexCount, VertexFormatDescription format,
      int frames, float progress) {
    long stride = format.stride();
    // This is the byte offset of the texture attribute within each vertex. V is read 4 bytes past
    // it, as the second float after U.
    long uvOffset = format.getElementOffset(CommonVertexAttribute.TEXTURE);

    for (int i = 0; i < vertexCount; i++) {
      // Only V is rewritten; U and all other attributes keep their bytes.
      float currentV = MemoryUtil.memGetFloat(ptr + uvOffset + 4);
      MemoryUtil.memPutFloat(ptr + uvOffset + 4, currentV / frames + progress);

      // ptr is a local copy, so stepping it by stride does not affect the pointer push passes on
      // to the wrapped writer.
      ptr += stride;
    }
  }
}
