// Stand-in for the bridge types of the client program that loads this layer: CRCIRCHCIOCCIHRCHCHOHICRI, only the members this layer calls.
package com.jaltavia.lunar.bridge;

public class CRCIRCHCIOCCIHRCHCHOHICRI {
    public interface BlockAccessor {
    }
    public interface BlockBridge {
    }
    public interface LunarBlock {
    }
    public interface RHOCIORRHROCOHOOCRHHRRHCI {
    }
}
