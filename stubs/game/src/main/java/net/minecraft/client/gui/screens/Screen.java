// Stand-in for the game (Minecraft): Screen, only the members this layer calls.
package net.minecraft.client.gui.screens;

public class Screen {
}
