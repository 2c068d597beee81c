// Stand-in for the loader of the client program that loads this layer: one plugin entry, a mod's jar with the
// supplier of its mixin-config list when it has one.
package com.jaltavia.lunar.ichor;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HCCRHOOCOROIOOIIRIIIRCHOC;
import java.util.function.Supplier;

public class COCICHIRHCIIORIIHRCOOROHH {
    public final String modId;
    public final String jar;
    public final Supplier<? extends HCCRHOOCOROIOOIIRIIIRCHOC> configs;

    public COCICHIRHCIIORIIHRCOOROHH(String modId, String jar, Supplier<? extends HCCRHOOCOROIOOIIRIIIRCHOC> configs) {
        this.modId = modId;
        this.jar = jar;
        this.configs = configs;
    }

    public String toString() { return modId + " " + jar + (configs == null ? "" : " (own mixin-config list)"); }
}
