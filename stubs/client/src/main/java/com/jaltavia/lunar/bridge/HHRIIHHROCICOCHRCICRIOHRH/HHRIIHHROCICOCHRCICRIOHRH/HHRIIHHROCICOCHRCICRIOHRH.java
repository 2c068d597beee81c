// Stand-in for the bridge types of the client program that loads this layer: HHRIIHHROCICOCHRCICRIOHRH, only the members this layer calls.
package com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH;

import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface HHRIIHHROCICOCHRCICRIOHRH {
    RHOCIORRHROCOHOOCRHHRRHCI HCRCOIHROIOOCOHIIICOHOCRH();
    Object OHHHHRIOIOOOROOORHHHOHRHO();
}
