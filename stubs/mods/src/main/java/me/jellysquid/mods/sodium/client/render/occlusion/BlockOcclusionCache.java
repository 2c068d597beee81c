// Stand-in for the Sodium rendering mod: BlockOcclusionCache, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.occlusion;

public class BlockOcclusionCache {
}
