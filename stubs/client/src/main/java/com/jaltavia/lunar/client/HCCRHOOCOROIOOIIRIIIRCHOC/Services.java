// Stand-in for the client program that loads this layer: Services, a name of its registry of compatibility
// objects (see IOCOHCCRCOHRICRRHOOICHIHO).
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.ShaderBridge;
import java.util.Optional;

public class Services {
    public static void register(ShaderBridge bridge) { IOCOHCCRCOHRICRRHOOICHIHO.registered.add(bridge); }
    public static <T> Optional<T> find(Class<T> type) { return IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(type); }
}
