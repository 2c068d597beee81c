// Stand-in for the client program that loads this layer: CompatTarget, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface CompatTarget {
    String version() default "";
    String[] targets() default {};
}
