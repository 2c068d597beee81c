// Stand-in for the client program that loads this layer: IrisHook, its shader-compat type (RHOCIORRHROCOHOOCRHHRRHCI) as
// IrisHookRegistry registers it, only the members this layer calls.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI;

public interface IrisHook extends RHOCIORRHROCOHOOCRHHRRHCI {
    void lunar$displayCompatibilityWarningIfNeeded(Runnable callback);
}
