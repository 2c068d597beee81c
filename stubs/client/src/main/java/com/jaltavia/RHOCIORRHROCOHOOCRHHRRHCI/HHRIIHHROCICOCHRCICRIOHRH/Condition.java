// Stand-in for the client program that loads this layer: Condition, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface Condition {
    String version() default "";
    String[] targets() default {};
}
