// Stand-in for the Sodium rendering mod: VanillaVertexTypes, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.vertex;

import me.jellysquid.mods.sodium.client.model.vertex.formats.quad.QuadVertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.type.VertexType;

public class VanillaVertexTypes {
    public static final VertexType<QuadVertexSink> QUADS = new VertexType<>() { };
}
