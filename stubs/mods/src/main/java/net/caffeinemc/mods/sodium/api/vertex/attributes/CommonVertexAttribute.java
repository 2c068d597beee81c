// Stand-in for the Sodium rendering mod API: CommonVertexAttribute, only the members this layer calls.
package net.caffeinemc.mods.sodium.api.vertex.attributes;

public enum CommonVertexAttribute {
    TEXTURE;
}
