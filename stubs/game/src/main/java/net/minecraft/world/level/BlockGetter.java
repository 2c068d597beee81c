// Stand-in for the game (Minecraft): BlockGetter, only the members this layer calls.
package net.minecraft.world.level;

public interface BlockGetter {
}
