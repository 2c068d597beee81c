// Stand-in for the client program that loads this layer: ShaderModBridge, its shader-compat type (RHOCIORRHROCOHOOCRHHRRHCI)
// as ServiceLocator registers it, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface ShaderModBridge extends RHOCIORRHROCOHOOCRHHRRHCI {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable callback);
}
