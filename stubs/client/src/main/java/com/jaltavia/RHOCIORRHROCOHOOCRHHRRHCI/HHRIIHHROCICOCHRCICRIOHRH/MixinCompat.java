// Stand-in for the client program that loads this layer: MixinCompat, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface MixinCompat {
    String modId() default "";
    Requirement requires() default @Requirement;
}
