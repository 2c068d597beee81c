// Stand-in for the bridge types of the client program that loads this layer: BridgedRenderType, only the members this layer calls.
package com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC;

public interface BridgedRenderType {
    void bridge$setupRenderState();
    void bridge$clearRenderState();
}
