// Stand-in for the Sodium rendering mod: VertexType, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.vertex.type;

import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;

public interface VertexType<T extends VertexSink> {
}
