// Stand-in for the game (Minecraft): BlockAndTintGetter, only the members this layer calls.
package net.minecraft.world.level;

public interface BlockAndTintGetter {
}
