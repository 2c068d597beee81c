// Stand-in for the Sodium rendering mod: VertexBufferWriter, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.vertex;

public interface VertexBufferWriter {
    void push(org.lwjgl.system.MemoryStack stack, long ptr, int count, VertexFormatDescription format);
}
