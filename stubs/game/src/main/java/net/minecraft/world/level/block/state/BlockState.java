// Stand-in for the game (Minecraft): BlockState, only the members this layer calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    public Block getBlock = new Block();
    public Block getBlock() { return getBlock; }
}
