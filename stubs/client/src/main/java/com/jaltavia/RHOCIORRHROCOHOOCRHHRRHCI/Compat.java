// Stand-in for the client program that loads this layer: Compat, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI;

public class Compat {
    public @interface ModRequirement {
        String modId() default "";
        Target target() default @Target;
    }
    public @interface Target {
        String version() default "";
        String[] targets() default {};
    }
}
