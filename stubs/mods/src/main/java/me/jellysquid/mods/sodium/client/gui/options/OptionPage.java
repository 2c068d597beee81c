// Stand-in for the Sodium rendering mod: OptionPage, only the members this layer calls.
package me.jellysquid.mods.sodium.client.gui.options;

public class OptionPage {
}
