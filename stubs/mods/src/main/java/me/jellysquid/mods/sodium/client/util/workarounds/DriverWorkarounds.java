// Stand-in for the Sodium rendering mod: DriverWorkarounds, only the members this layer calls.
package me.jellysquid.mods.sodium.client.util.workarounds;

public class DriverWorkarounds {
}
