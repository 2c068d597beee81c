// Stand-in for the Sodium rendering mod: CommonVertexElement, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.vertex.transform;

public enum CommonVertexElement {
    TEXTURE;
}
