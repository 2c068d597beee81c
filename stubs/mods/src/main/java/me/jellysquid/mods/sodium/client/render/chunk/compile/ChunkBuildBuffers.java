// Stand-in for the Sodium rendering mod: ChunkBuildBuffers, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.chunk.compile;

public class ChunkBuildBuffers {
}
