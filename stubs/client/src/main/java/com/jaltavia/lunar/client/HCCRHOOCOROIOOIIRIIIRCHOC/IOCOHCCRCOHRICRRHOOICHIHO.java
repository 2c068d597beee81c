// Stand-in for the client program that loads this layer: its registry of compatibility objects, which
// registers and finds. The other registry names in this package read the same list.
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC;

import com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class IOCOHCCRCOHRICRRHOOICHIHO {
    public static final List<Object> registered = new ArrayList<>();
    public static void RHOCIORRHROCOHOOCRHHRRHCI(RHOCIORRHROCOHOOCRHHRRHCI compat) { registered.add(compat); }
    public static <T> Optional<T> IHCRIIIICOROROOCCIHHHHCRI(Class<T> type) { return registered.stream().filter(type::isInstance).map(type::cast).findFirst(); }
}
