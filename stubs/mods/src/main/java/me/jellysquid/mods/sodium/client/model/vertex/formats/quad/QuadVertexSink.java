// Stand-in for the Sodium rendering mod: QuadVertexSink, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.vertex.formats.quad;

import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;

public interface QuadVertexSink extends VertexSink {
    void writeQuad(float x, float y, float z, int color, float u, float v, int light, int overlay, int normal);
}
