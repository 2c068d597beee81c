// Stand-in for the Iris shader mod: WorldRenderingSettings, only the members this layer calls.
package net.irisshaders.iris.shaderpack.materialmap;

public class WorldRenderingSettings {
    public static WorldRenderingSettings INSTANCE = new WorldRenderingSettings();
    public boolean shouldUseExtendedVertexFormat;
    public boolean shouldUseExtendedVertexFormat() { return shouldUseExtendedVertexFormat; }
}
