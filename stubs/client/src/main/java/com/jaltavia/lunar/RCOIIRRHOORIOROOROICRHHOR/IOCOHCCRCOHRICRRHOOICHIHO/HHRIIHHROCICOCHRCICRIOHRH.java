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

    public HHRIIHHROCICOCHRCICRIOHRH(RHOCIORRHROCOHOOCRHHRRHCI a0, Function<IHCRIIIICOROROOCCIHHHHCRI, String> a1) { this(a0, a1, (t, ctx) -> { }); }
    public HHRIIHHROCICOCHRCICRIOHRH(RHOCIORRHROCOHOOCRHHRRHCI a0, Function<IHCRIIIICOROROOCCIHHHHCRI, String> a1, BiConsumer<Transformers, IHCRIIIICOROROOCCIHHHHCRI> a2) {
        super(null, null, null);
        phase = a0;
        config = a1;
        transformers = a2;
    }

    public String toString() { return phase + " config"; }

    public interface Transformers {
        void RHOCIORRHROCOHOOCRHHRRHCI(RROIORORROHIRCICIIHHOCRRI a0);
    }
}
