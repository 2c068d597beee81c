// Stand-in for the bridge types of the client program that loads this layer: UnbatchableBridge, only the members this layer calls.
package com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC;

public interface UnbatchableBridge {
    void bridge$renderUnbatchableAfter(RenderType renderType, Runnable callback);
}
