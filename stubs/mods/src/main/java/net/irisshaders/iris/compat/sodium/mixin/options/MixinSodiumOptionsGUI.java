// Stand-in for the Iris shader mod: MixinSodiumOptionsGUI, only the members this layer calls.
package net.irisshaders.iris.compat.sodium.mixin.options;

public class MixinSodiumOptionsGUI {
}
