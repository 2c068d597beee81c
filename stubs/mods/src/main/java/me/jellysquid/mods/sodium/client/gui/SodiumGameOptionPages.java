// Stand-in for the Sodium rendering mod: SodiumGameOptionPages, only the members this layer calls.
package me.jellysquid.mods.sodium.client.gui;

public class SodiumGameOptionPages {
}
