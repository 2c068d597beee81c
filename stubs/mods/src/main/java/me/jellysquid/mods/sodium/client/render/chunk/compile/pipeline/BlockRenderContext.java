// Stand-in for the Sodium rendering mod: BlockRenderContext, only the members this layer calls.
package me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline;

import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderContext {
    public BlockState state = new BlockState();
    public BlockState state() { return state; }
}
