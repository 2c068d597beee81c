// Stand-in for the loader of the client program that loads this layer: a mod's mixin-config list,
// as the mod declares it in the context.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.ichor.IHCRIIIICOROROOCCIHHHHCRI;
import java.util.List;

public class HCCRHOOCOROIOOIIRIIIRCHOC {
    public final String modId;

    public HCCRHOOCOROIOOIIRIIIRCHOC(String modId) { this.modId = modId; }
    public List<String> IOCOHCCRCOHRICRRHOOICHIHO(IHCRIIIICOROROOCCIHHHHCRI ctx) { return List.copyOf(ctx.mixinConfigs.getOrDefault(modId, List.of())); }
}
