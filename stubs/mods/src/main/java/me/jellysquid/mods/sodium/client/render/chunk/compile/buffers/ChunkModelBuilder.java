// Stand-in for the Sodium rendering mod: ChunkModelBuilder, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.chunk.compile.buffers;

public class ChunkModelBuilder {
}
