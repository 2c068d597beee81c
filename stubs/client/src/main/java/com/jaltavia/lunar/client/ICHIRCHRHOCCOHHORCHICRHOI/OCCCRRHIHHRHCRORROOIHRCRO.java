// Stand-in for the client program that loads this layer: OCCCRRHIHHRHCRORROOIHRCRO, only the members this layer calls.
package com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH.CHICRROIHCCHIOHOIIIOCCCOR;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class OCCCRRHIHHRHCRORROOIHRCRO {
    public static Client OHOCRHCOORRHRRCRHRROCOOCC = new Client();
    public static Client OHOCRHCOORRHRRCRHRROCOOCC() { return OHOCRHCOORRHRRCRHRROCOOCC; }
    public static class BlockModules {
        public RHOCIORRHROCOHOOCRHHRRHCI IRHHRCHORROOHICRHHHCHRHRI = new RHOCIORRHROCOHOOCRHHRRHCI();
        public RHOCIORRHROCOHOOCRHHRRHCI IRHHRCHORROOHICRHHHCHRHRI() { return IRHHRCHORROOHICRHHHCHRHRI; }
    }
    public static class Client {
        public BlockModules OHHCHOCHICIHRHCOHRROCOHRH = new BlockModules();
        public BlockModules OHHCHOCHICIHRHCOHRROCOHRH() { return OHHCHOCHICIHRHCOHRROCOHRH; }
        public FeatureModules CHCOOOCHOCOHHOCRIHCCHIOHC = new FeatureModules();
        public FeatureModules CHCOOOCHOCOHHOCRIHCCHIOHC() { return CHCOOOCHOCOHHOCRIHCCHIOHC; }
        public CHICRROIHCCHIOHOIIIOCCCOR HHHOIIRIOHRCHIIHICHRHHHCR;
        public CHICRROIHCCHIOHOIIIOCCCOR HHHOIIRIOHRCHIIHICHRHHHCR() { return HHHOIIRIOHRCHIIHICHRHHHCR; }
        public ModuleLookup OIHHRCOICIIORCCRCCICIOCCR = new ModuleLookup();
        public ModuleLookup OIHHRCOICIIORCCRCCICIOCCR() { return OIHHRCOICIIORCCRCCICIOCCR; }
    }
    public static class FeatureModules {
        public com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI IIOCHICOIICRRICOOIRCIIOOO = new com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI();
        public com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.RHOCIORRHROCOHOOCRHHRRHCI IIOCHICOIICRRICOOIRCIIOOO() { return IIOCHICOIICRRICOOIRCIIOOO; }
        public LightingMod RCHOCOOROCHORIRRHROROCOIR = new LightingMod();
        public LightingMod RCHOCOOROCHORIRRHROROCOIR() { return RCHOCOOROCHORIRRHROROCOIR; }
    }
    public static class LightingMod {
        public boolean isEnabled;
        public boolean isEnabled() { return isEnabled; }
        public int IHRCHCICOHRCRIHIHOHOCRCOO;
        public void IHRCHCICOHRCRIHIHOHOCRCOO() { IHRCHCICOHRCRIHIHOHOCRCOO++; }
    }
    public static class ModuleLookup {
        public final List<Object> HHRIIHHROCICOCHRCICRIOHRH = new ArrayList<>();
        public <T> Optional<T> HHRIIHHROCICOCHRCICRIOHRH(Class<T> type) { return HHRIIHHROCICOCHRCICRIOHRH.stream().filter(type::isInstance).map(type::cast).findFirst(); }
    }
}
