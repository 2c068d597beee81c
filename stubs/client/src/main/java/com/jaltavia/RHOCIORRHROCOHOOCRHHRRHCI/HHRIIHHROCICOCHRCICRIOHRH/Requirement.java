// Stand-in for the client program that loads this layer: Requirement, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface Requirement {
    String version() default "";
    String[] targets() default {};
}
