// Stand-in for the client program that loads this layer: Dependency, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface Dependency {
    String version() default "";
    String[] targets() default {};
}
