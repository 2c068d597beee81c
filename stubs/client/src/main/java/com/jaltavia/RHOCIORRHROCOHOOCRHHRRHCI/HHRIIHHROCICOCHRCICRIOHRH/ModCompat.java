// Stand-in for the client program that loads this layer: ModCompat, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface ModCompat {
    String modId() default "";
    Dependency dependency() default @Dependency;
    CompatTarget compat() default @CompatTarget;
}
