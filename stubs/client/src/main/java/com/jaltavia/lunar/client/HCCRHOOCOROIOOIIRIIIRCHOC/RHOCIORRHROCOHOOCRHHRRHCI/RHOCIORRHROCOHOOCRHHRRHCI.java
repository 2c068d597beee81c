// Stand-in for the client program that loads this layer: RHOCIORRHROCOHOOCRHHRRHCI, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface RHOCIORRHROCOHOOCRHHRRHCI {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable callback);
}
