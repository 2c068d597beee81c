// Stand-in for the client program that loads this layer: ShaderModBridge, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface ShaderModBridge {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable a0);
}
