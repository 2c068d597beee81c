// Stand-in for the client program that loads this layer: Compatibilities, a name of its registry of compatibility
// objects (see IOCOHCCRCOHRICRRHOOICHIHO).
package com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC;

import java.util.Optional;

public class Compatibilities {
    public static <T> Optional<T> find(Class<T> type) { return IOCOHCCRCOHRICRRHOOICHIHO.IHCRIIIICOROROOCCIHHHHCRI(type); }
}
