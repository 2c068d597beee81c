// Stand-in for the game (Minecraft): Direction, only the members this layer calls.
package net.minecraft.core;

public enum Direction {
    ;
}
