// Stand-in for the game (Minecraft): Fluid, only the members this layer calls.
package net.minecraft.world.level.material;

public class Fluid {
}
