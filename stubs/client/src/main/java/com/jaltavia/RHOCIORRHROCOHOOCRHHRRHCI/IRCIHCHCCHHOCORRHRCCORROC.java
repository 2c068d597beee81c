// Stand-in for the loader of the client program that loads this layer: the base of a plugin
// provider, which makes its plugin entries.
package com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI;

import com.jaltavia.lunar.ichor.COCICHIRHCIIORIIHRCOOROHH;
import java.util.function.Supplier;

public class IRCIHCHCCHHOCORRHRCCORROC {
    public final String modId;

    public IRCIHCHCCHHOCORRHRCCORROC(String modId) { this.modId = modId; }
    protected COCICHIRHCIIORIIHRCOOROHH RHOCIORRHROCOHOOCRHHRRHCI(String modId, String jar) { return new COCICHIRHCIIORIIHRCOOROHH(modId, jar, null); }
    protected COCICHIRHCIIORIIHRCOOROHH RHOCIORRHROCOHOOCRHHRRHCI(String modId, String jar, Supplier<? extends HCCRHOOCOROIOOIIRIIIRCHOC> configs) { return new COCICHIRHCIIORIIHRCOOROHH(modId, jar, configs); }
}
