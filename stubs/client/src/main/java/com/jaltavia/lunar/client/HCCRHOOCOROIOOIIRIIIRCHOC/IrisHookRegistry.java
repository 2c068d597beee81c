// Stand-in for the client program that loads this layer: IrisHookRegistry, a name of its registry of compatibility
// objects (see IOCOHCCRCOHRICRRHOOICHIHO).
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.IrisHook;
import java.util.Optional;

public class IrisHookRegistry {
    public static void register(IrisHook a0) { IOCOHCCRCOHRICRRHOOICHIHO.registered.add(a0); }
    public static <T> Optional<T> findInstance(Class<T> a0) { return IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(a0); }
}
