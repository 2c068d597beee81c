// Stand-in for the Sodium rendering mod API: VertexBufferWriter, only the members this layer calls.
package net.caffeinemc.mods.sodium.api.vertex.buffer;

import net.caffeinemc.mods.sodium.api.vertex.format.VertexFormatDescription;

public interface VertexBufferWriter {
    void push(org.lwjgl.system.MemoryStack stack, long ptr, int count, VertexFormatDescription format);
}
