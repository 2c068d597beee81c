// Stand-in for the Sodium rendering mod API: VertexFormatDescription, only the members this layer calls.
package net.caffeinemc.mods.sodium.api.vertex.format;

import net.caffeinemc.mods.sodium.api.vertex.attributes.CommonVertexAttribute;

public interface VertexFormatDescription {
    int stride();
    int getElementOffset(CommonVertexAttribute attribute);
}
