package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.IRCIHCHCCHHOCORRHRCCORROC;
import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.ichor.COCICHIRHCIIORIIHRCOOROHH;

import java.util.List;

public class IchorPluginProvider extends IRCIHCHCCHHOCORRHRCCORROC {

    public static final String SODIUM = "sodium";
    public static final String INDIUM = "indium";

    public static final String IRIS = "iris";

    public IchorPluginProvider() {
        super(SODIUM);
    }

    /**
     * Builds the plugin list for the running game version; every jar and mixin config name below
     * ends in that version id.
     */
    protected List<COCICHIRHCIIORIIHRCOOROHH> IIIICORICOICIRRHCHIIHROIC(com.jaltavia.lunar.ichor.IRCIHCHCCHHOCORRHRCCORROC host) {
        String minecraftVersion = host.OCRRIIHIOIHRIHIOIOIIICIII().HCRCRCRHCIOIOHICHOHCCOROC().getId();
        // The game version id is used as is, so for id V the jars are "Sodium-V", "Iris-V" and
        // "Indium-V", and the mixin configs are "mixins.ichor.sodium.V.json" and
        // "mixins.meta.ichor.sodium.V.json".
        // Only the iris entry takes IrisMixinConfigs, and only the sodium mixin entry adds
        // SodiumVertexFormatPlugin.
        return List.of(
                RHOCIORRHROCOHOOCRHHRRHCI(SODIUM, "Sodium-" + minecraftVersion),
                RHOCIORRHROCOHOOCRHHRRHCI(IRIS, "Iris-" + minecraftVersion, IrisMixinConfigs::new),
                RHOCIORRHROCOHOOCRHHRRHCI(INDIUM, "Indium-" + minecraftVersion),
                new HHRIIHHROCICOCHRCICRIOHRH(RHOCIORRHROCOHOOCRHHRRHCI.MIXIN, ctx -> "mixins.ichor." + SODIUM + "." + minecraftVersion + ".json",
                        (transformers, ctx) -> transformers.RHOCIORRHROCOHOOCRHHRRHCI(new SodiumVertexFormatPlugin())),
                new HHRIIHHROCICOCHRCICRIOHRH(RHOCIORRHROCOHOOCRHHRRHCI.META_MIXIN, ctx -> "mixins.meta.ichor." + SODIUM + "." + minecraftVersion + ".json")
        );
    }
}
