// Stand-in for the Iris shader mod: IrisApi, only the members this layer calls.
package net.irisshaders.iris.api.v0;

public class IrisApi {
    public static IrisApi instance = new IrisApi();
    public static IrisApi getInstance() { return instance; }
    public IrisApiConfig getConfig = new IrisApiConfig();
    public IrisApiConfig getConfig() { return getConfig; }
    public boolean isRenderingShadowPass;
    public boolean isRenderingShadowPass() { return isRenderingShadowPass; }
}
