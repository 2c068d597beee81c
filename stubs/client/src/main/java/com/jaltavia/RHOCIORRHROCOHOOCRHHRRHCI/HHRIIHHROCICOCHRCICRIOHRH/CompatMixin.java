// Stand-in for the client program that loads this layer: CompatMixin, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface CompatMixin {
    String modId() default "";
    CompatRequirement requirement() default @CompatRequirement;
}
