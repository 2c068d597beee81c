// Stand-in for the game (Minecraft): Options, only the members this layer calls.
package net.minecraft.client;

public class Options {
}
