// Stand-in for the client program that loads this layer: BlockRenderSettings, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import java.util.HashSet;
import java.util.Set;

public class BlockRenderSettings {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean isBlockFilterEnabled;
    public boolean isBlockFilterEnabled() { return isBlockFilterEnabled; }
    public final Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge> getAllowedBlocks = new HashSet<>();
    public Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge> getAllowedBlocks() { return getAllowedBlocks; }
}
