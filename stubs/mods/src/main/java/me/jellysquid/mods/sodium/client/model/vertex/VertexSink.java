// Stand-in for the Sodium rendering mod: VertexSink, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.vertex;

public interface VertexSink {
}
