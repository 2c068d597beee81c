// Stand-in for the Sodium rendering mod: VertexFormatDescription, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.vertex;

import me.jellysquid.mods.sodium.client.render.vertex.transform.CommonVertexElement;

public class VertexFormatDescription {
    public int stride;
    public final java.util.Map<CommonVertexElement, Integer> offsets = new java.util.EnumMap<>(CommonVertexElement.class);
    public int getOffset(CommonVertexElement element) { return offsets.get(element); }
}
