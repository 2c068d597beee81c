// Stand-in for the client program that loads this layer: RHOCIORRHROCOHOOCRHHRRHCI, only the members this layer calls.
package com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR;

public enum RHOCIORRHROCOHOOCRHHRRHCI implements com.jaltavia.lunar.ichor.HCCRHOOCOROIOOIIRIIIRCHOC {
    MIXIN, META_MIXIN, PRE_MIXIN;
}
