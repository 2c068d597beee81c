// Stand-in for the bridge types of the client program that loads this layer: AnimationComponent, only the members this layer calls.
package com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC;

public interface AnimationComponent extends RHOCIORRHROCOHOOCRHHRRHCI {
    int getFrameScale();
    int getAnimationSpeed();
    int getSpeed();
    int getFrameOffset();
}
