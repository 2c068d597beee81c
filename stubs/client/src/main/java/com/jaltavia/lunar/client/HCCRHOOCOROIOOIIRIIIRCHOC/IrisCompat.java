// Stand-in for the client program that loads this layer: IrisCompat, a name of its registry of compatibility
// objects (see IOCOHCCRCOHRICRRHOOICHIHO).
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC;

import java.util.Optional;

public class IrisCompat {
    public static <T> Optional<T> find(Class<T> type) { return IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(type); }
}
