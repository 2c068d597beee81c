// Stand-in for the game (Minecraft): AlertScreen, only the members this layer calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class AlertScreen extends Screen {
    public final Runnable callback;
    public final Component title;
    public final Component text;
    public AlertScreen(Runnable a0, Component a1, Component a2) { callback = a0; title = a1; text = a2; }
    public String toString() { return "AlertScreen[" + title + " / " + text + "]"; }
}
