// Stand-in for the game (Minecraft): AlertScreen, only the members this layer calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class AlertScreen extends Screen {
    public final Runnable callback;
    public final Component title;
    public final Component text;
    public AlertScreen(Runnable callback, Component title, Component text) { this.callback = callback; this.title = title; this.text = text; }
    public String toString() { return "AlertScreen[" + title + " / " + text + "]"; }
}
