// Stand-in for the client program that loads this layer: IrisHookRegistry, a name of its registry of compatibility
// objects (see IOCOHCCRCOHRICRRHOOICHIHO).
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.IrisHook;
import java.util.Optional;

public class IrisHookRegistry {
    public static void register(IrisHook hook) { IOCOHCCRCOHRICRRHOOICHIHO.registered.add(hook); }
    public static <T> Optional<T> findInstance(Class<T> type) { return IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(type); }
}
