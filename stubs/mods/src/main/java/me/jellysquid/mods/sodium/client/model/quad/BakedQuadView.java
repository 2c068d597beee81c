// Stand-in for the Sodium rendering mod: BakedQuadView, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.quad;

public interface BakedQuadView {
    boolean hasColor();
}
