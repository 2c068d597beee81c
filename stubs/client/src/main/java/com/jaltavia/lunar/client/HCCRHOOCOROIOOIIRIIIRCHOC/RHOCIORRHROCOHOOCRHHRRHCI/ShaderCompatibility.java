// Stand-in for the client program that loads this layer: ShaderCompatibility, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface ShaderCompatibility {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable callback);
}
