// Stand-in for the bridge types of the client program that loads this layer: AnimatedVertexConsumer, only the members this layer calls.
package com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent;

public interface AnimatedVertexConsumer {
    AnimationComponent getAnimationComponent();
    Object getDelegate();
}
