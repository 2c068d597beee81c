// Stand-in for the loader of the client program that loads this layer: a plugin entry that names a
// mixin config for a phase, with an optional callback that registers transformers.
package com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.ichor.COCICHIRHCIIORIIHRCOOROHH;
import com.jaltavia.lunar.ichor.IHCRIIIICOROROOCCIHHHHCRI;
import com.jaltavia.lunar.ichor.util.RROIORORROHIRCICIIHHOCRRI;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class HHRIIHHROCICOCHRCICRIOHRH extends COCICHIRHCIIORIIHRCOOROHH {
    public final RHOCIORRHROCOHOOCRHHRRHCI phase;
    public final Function<IHCRIIIICOROROOCCIHHHHCRI, String> config;
    public final BiConsumer<Transformers, IHCRIIIICOROROOCCIHHHHCRI> transformers;

    public HHRIIHHROCICOCHRCICRIOHRH(RHOCIORRHROCOHOOCRHHRRHCI phase, Function<IHCRIIIICOROROOCCIHHHHCRI, String> config) { this(phase, config, (t, ctx) -> { }); }
    public HHRIIHHROCICOCHRCICRIOHRH(RHOCIORRHROCOHOOCRHHRRHCI phase, Function<IHCRIIIICOROROOCCIHHHHCRI, String> config, BiConsumer<Transformers, IHCRIIIICOROROOCCIHHHHCRI> transformers) {
        super(null, null, null);
        this.phase = phase;
        this.config = config;
        this.transformers = transformers;
    }

    public String toString() { return phase + " config"; }

    public interface Transformers {
        void RHOCIORRHROCOHOOCRHHRRHCI(RROIORORROHIRCICIIHHOCRRI transformer);
    }
}
