// Stand-in for the client program that loads this layer: RHOCIORRHROCOHOOCRHHRRHCI, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface RHOCIORRHROCOHOOCRHHRRHCI {
    String version() default "";
    String[] targets() default {};
}
