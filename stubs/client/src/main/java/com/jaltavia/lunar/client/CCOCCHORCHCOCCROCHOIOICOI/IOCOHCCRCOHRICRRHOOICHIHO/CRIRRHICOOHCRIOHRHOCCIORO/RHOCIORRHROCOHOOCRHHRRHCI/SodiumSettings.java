// Stand-in for the client program that loads this layer: SodiumSettings, only the members this layer calls.
package com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import java.util.HashSet;
import java.util.Set;

public class SodiumSettings {
    public boolean isEnabled;
    public boolean isEnabled() { return isEnabled; }
    public boolean isOcclusionCullingEnabled;
    public boolean isOcclusionCullingEnabled() { return isOcclusionCullingEnabled; }
    public final Set<CRCIRCHCIOCCIHRCHCHOHICRI.LunarBlock> getCullingBlacklist = new HashSet<>();
    public Set<CRCIRCHCIOCCIHRCHCHOHICRI.LunarBlock> getCullingBlacklist() { return getCullingBlacklist; }
    public boolean isCustomRendering;
    public boolean isCustomRendering() { return isCustomRendering; }
    public final Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockAccessor> getDisabledBlocks = new HashSet<>();
    public Set<CRCIRCHCIOCCIHRCHCHOHICRI.BlockAccessor> getDisabledBlocks() { return getDisabledBlocks; }
}
