// Stand-in for the Iris shader mod: IrisApiConfig, only the members this layer calls.
package net.irisshaders.iris.api.v0;

public class IrisApiConfig {
    public boolean areShadersEnabled;
    public boolean areShadersEnabled() { return areShadersEnabled; }
}
