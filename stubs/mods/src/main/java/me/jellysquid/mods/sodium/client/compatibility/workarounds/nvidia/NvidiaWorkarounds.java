// Stand-in for the Sodium rendering mod: NvidiaWorkarounds, only the members this layer calls.
package me.jellysquid.mods.sodium.client.compatibility.workarounds.nvidia;

public class NvidiaWorkarounds {
}
