// Stand-in for the game (Minecraft): BlockPos, only the members this layer calls.
package net.minecraft.core;

public class BlockPos {
}
