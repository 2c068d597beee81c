// Stand-in for the game (Minecraft): TripWireBlock, only the members this layer calls.
package net.minecraft.world.level.block;

public class TripWireBlock extends Block {
}
