// Stand-in for the game (Minecraft): FluidState, only the members this layer calls.
package net.minecraft.world.level.material;

public class FluidState {
    public Fluid getType;
    public Fluid getType() { return getType; }
}
