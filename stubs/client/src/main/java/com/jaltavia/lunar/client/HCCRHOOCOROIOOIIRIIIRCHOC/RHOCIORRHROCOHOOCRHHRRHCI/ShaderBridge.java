// Stand-in for the client program that loads this layer: ShaderBridge, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface ShaderBridge {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable callback);
}
