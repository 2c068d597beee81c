// Stand-in for the client program that loads this layer: LightingModCompatibility, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface LightingModCompatibility {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable callback);
}
