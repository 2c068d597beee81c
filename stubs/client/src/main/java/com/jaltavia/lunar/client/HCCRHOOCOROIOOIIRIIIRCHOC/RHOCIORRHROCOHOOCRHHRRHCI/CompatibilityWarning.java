// Stand-in for the client program that loads this layer: CompatibilityWarning, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface CompatibilityWarning {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable callback);
}
