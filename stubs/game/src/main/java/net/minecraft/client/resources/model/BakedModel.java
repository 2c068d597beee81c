// Stand-in for the game (Minecraft): BakedModel, only the members this layer calls.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
