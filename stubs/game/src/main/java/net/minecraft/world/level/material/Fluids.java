// Stand-in for the game (Minecraft): Fluids, only the members this layer calls.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid WATER = new Fluid() { };
}
