// Stand-in for the bridge types of the client program that loads this layer: RHOCIORRHROCOHOOCRHHRRHCI, only the members this layer calls.
package com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC;

public interface RHOCIORRHROCOHOOCRHHRRHCI {
    int getFrameCount();
    int HRCHRIHRHRICIHIOOROICHORC();
}
