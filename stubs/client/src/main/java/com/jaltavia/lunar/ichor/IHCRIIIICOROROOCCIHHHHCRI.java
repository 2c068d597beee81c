// Stand-in for the loader of the client program that loads this layer: the context a plugin entry is read in.
package com.jaltavia.lunar.ichor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IHCRIIIICOROROOCCIHHHHCRI {
    // The mixin configs that each mod declares, by mod id.
    public final Map<String, List<String>> mixinConfigs = new HashMap<>();
}
