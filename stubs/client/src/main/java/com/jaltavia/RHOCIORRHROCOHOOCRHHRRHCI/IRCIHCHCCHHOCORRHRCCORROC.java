// Stand-in for the loader of the client program that loads this layer: the base of a plugin
// provider, which makes its plugin entries.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.ichor.COCICHIRHCIIORIIHRCOOROHH;
import java.util.function.Supplier;

public class IRCIHCHCCHHOCORRHRCCORROC {
    public final String modId;

    public IRCIHCHCCHHOCORRHRCCORROC(String a0) { modId = a0; }
    protected COCICHIRHCIIORIIHRCOOROHH RHOCIORRHROCOHOOCRHHRRHCI(String a0, String a1) { return new COCICHIRHCIIORIIHRCOOROHH(a0, a1, null); }
    protected COCICHIRHCIIORIIHRCOOROHH RHOCIORRHROCOHOOCRHHRRHCI(String a0, String a1, Supplier<? extends HCCRHOOCOROIOOIIRIIIRCHOC> a2) { return new COCICHIRHCIIORIIHRCOOROHH(a0, a1, a2); }
}
