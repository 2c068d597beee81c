// Stand-in for the game (Minecraft): Minecraft, only the members this layer calls.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public Screen screen;
    public static Minecraft instance = new Minecraft();
    public static Minecraft getInstance() { return instance; }
    public void setScreen(Screen screen) { this.screen = screen; }
}
