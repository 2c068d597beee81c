// Stand-in for the client program that loads this layer: ModCondition, only the members this layer calls.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH;

public @interface ModCondition {
    String modId() default "";
    Condition condition() default @Condition;
}
