// Stand-in for the client program that loads this layer: Compat, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface Compat {
    String modId() default "";
    Requirement requirement() default @Requirement;
}
