// Stand-in for the game (Minecraft): TextComponent, only the members this layer calls.
package net.minecraft.network.chat;

public class TextComponent implements Component {
    public final String text;
    public TextComponent(String text) { this.text = text; }
    public String toString() { return text; }
}
