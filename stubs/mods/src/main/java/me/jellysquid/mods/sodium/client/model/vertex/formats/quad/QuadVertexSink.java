// Stand-in for the Sodium rendering mod: QuadVertexSink, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.vertex.formats.quad;

import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;

public interface QuadVertexSink extends VertexSink {
    void writeQuad(float a0, float a1, float a2, int a3, float a4, float a5, int a6, int a7, int a8);
}
