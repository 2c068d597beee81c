// Stand-in for the client program that loads this layer: ServiceLocator, a name of its registry of compatibility
// objects (see IOCOHCCRCOHRICRRHOOICHIHO).
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.ShaderModBridge;
import java.util.Optional;

public class ServiceLocator {
    public static void register(ShaderModBridge bridge) { IOCOHCCRCOHRICRRHOOICHIHO.registered.add(bridge); }
    public static <T> Optional<T> getService(Class<T> type) { return IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(type); }
}
