// Stand-in for the Sodium rendering mod: VertexDrain, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.vertex;

import com.mojang.blaze3d.vertex.VertexConsumer;
import me.jellysquid.mods.sodium.client.model.vertex.type.VertexType;

public interface VertexDrain {
    // The game's consumers are drains once Sodium's mixins are applied.
    static VertexDrain of(VertexConsumer consumer) { return (VertexDrain) consumer; }
    <T extends VertexSink> T createSink(VertexType<T> type);
}
