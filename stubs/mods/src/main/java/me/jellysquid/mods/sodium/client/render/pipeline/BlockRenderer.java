// Stand-in for the Sodium rendering mod: BlockRenderer, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.pipeline;

public class BlockRenderer {
}
