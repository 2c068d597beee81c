// Stand-in for the game (Minecraft): Block, only the members this layer calls.
package net.minecraft.world.level.block;

public class Block {
}
