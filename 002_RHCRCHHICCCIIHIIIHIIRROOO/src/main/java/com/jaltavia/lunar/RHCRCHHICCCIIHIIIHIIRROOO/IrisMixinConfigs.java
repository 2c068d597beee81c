/*
 * Supplies the Iris mixin config list after removing two named configs from the list the parent
 * provides.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HCCRHOOCOROIOOIIRIIIRCHOC;
import com.jaltavia.lunar.ichor.IHCRIIIICOROROOCCIHHHHCRI;

import java.util.ArrayList;
import java.util.List;

public class IrisMixinConfigs extends HCCRHOOCOROIOOIIRIIIRCHOC {
    public IrisMixinConfigs() {
        super(IchorPluginProvider.IRIS);
    }

    @Override
    public List<String> IOCOHCCRCOHRICRRHOOICHIHO(IHCRIIIICOROROOCCIHHHHCRI ctx) {
        // Copying into a new list keeps the parent's list unchanged. remove takes out one match by
        // value and ignores names that are missing.
        List<String> configs = new ArrayList<>(super.IOCOHCCRCOHRICRRHOOICHIHO(ctx));
        // Leave out configs that should not be applied
        configs.remove("mixins.iris.fixes.maxfpscrash.json");
        configs.remove("mixins.iris.devenvironment.json");
        return configs;
    }
}
