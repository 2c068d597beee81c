// Stand-in for the Sodium rendering mod: FluidRenderer, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

public class FluidRenderer {
}
