// Stand-in for the client program that loads this layer: RendererSettings, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import java.util.HashSet;
import java.util.Set;

public class RendererSettings {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean isOcclusionOverrideEnabled;
    public boolean isOcclusionOverrideEnabled() { return isOcclusionOverrideEnabled; }
    public final Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge> getExcludedBlocks = new HashSet<>();
    public Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge> getExcludedBlocks() { return getExcludedBlocks; }
}
