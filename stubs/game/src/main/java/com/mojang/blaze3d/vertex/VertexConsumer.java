// Stand-in for the game (Minecraft): VertexConsumer, only the members this layer calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
