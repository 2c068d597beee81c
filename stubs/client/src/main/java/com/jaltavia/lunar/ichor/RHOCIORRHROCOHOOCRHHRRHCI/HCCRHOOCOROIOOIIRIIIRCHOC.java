// Stand-in for the loader of the client program that loads this layer: HCCRHOOCOROIOOIIRIIIRCHOC, only the members this layer calls.
package com.jaltavia.lunar.ichor.RHOCIORRHROCOHOOCRHHRRHCI;

public @interface HCCRHOOCOROIOOIIRIIIRCHOC {
}
