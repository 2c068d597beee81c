// Stand-in for the client program that loads this layer: BlockRenderOptions, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import java.util.HashSet;
import java.util.Set;

public class BlockRenderOptions {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean isBlockFilteringEnabled;
    public boolean isBlockFilteringEnabled() { return isBlockFilteringEnabled; }
    public final Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge> getFilteredBlocks = new HashSet<>();
    public Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge> getFilteredBlocks() { return getFilteredBlocks; }
}
