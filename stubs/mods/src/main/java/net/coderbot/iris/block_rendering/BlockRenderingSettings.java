// Stand-in for the Iris shader mod: BlockRenderingSettings, only the members this layer calls.
package net.coderbot.iris.block_rendering;

public class BlockRenderingSettings {
    public static BlockRenderingSettings INSTANCE = new BlockRenderingSettings();
    public boolean shouldUseExtendedVertexFormat;
    public boolean shouldUseExtendedVertexFormat() { return shouldUseExtendedVertexFormat; }
}
