// Stand-in for the game (Minecraft): Component, only the members this layer calls.
package net.minecraft.network.chat;

public interface Component {
    public static Component literal(String text) { return new TextComponent(text); }
    public static Component empty() { return new TextComponent(""); }
}
