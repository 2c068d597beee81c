// Stand-in for the bridge types of the client program that loads this layer: Bridges, only the members this layer calls.
package com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI;

public class Bridges {
    public interface BatchedRenderBridge {
        void bridge$renderUnbatchableAfter(RenderKey renderKey, Runnable callback);
    }
    public interface RenderKey {
        void bridge$setupRenderState();
        void bridge$clearRenderState();
    }
}
