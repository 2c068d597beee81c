// Stand-in for the client program that loads this layer: CompatRequirement, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface CompatRequirement {
    String version() default "";
    String[] targets() default {};
}
