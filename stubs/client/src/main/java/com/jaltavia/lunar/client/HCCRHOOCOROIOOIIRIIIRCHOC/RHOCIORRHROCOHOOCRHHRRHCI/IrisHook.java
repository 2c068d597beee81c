// Stand-in for the client program that loads this layer: IrisHook, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface IrisHook {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable a0);
}
