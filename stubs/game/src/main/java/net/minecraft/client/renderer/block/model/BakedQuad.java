// Stand-in for the game (Minecraft): BakedQuad, only the members this layer calls.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
    public boolean isTinted;
    public boolean isTinted() { return isTinted; }
}
