// Stand-in for the client program that loads this layer: IOCOHCCRCOHRICRRHOOICHIHO, only the members this layer calls.
package com.jaltavia.lunar.client;

import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import java.util.function.Supplier;

public class IOCOHCCRCOHRICRRHOOICHIHO {
    public static Root ICRCIOCRHCIHIIOCCRICCRCCR = new Root();
    public static Root ICRCIOCRHCIHIIOCCRICCRCCR() { return ICRCIOCRHCIHIIOCCRICCRCCR; }
    public static class A {
        public B COORRCRIIOCORCHHIRIRHIRIR = new B();
        public B COORRCRIIOCORCHHIRIRHIRIR() { return COORRCRIIOCORCHHIRIRHIRIR; }
    }
    public static class B {
        public boolean OOOIOCOCHIIIHRRIRICIIIIHH;
        public Supplier<Boolean> OOOIOCOCHIIIHRRIRICIIIIHH() { return () -> OOOIOCOCHIIIHRRIRICIIIIHH; }
    }
    public static class Root {
        public A HRCOICHRIRHRCOHIRHIOIIOCH = new A();
        public A HRCOICHRIRHRCOHIRHIOIIOCH() { return HRCOICHRIRHRCOHIRHIOIIOCH; }
        // The same feature modules as the client core holds.
        public OCCCRRHIHHRHCRORROOIHRCRO.FeatureModules CHCOOOCHOCOHHOCRIHCCHIOHC = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().CHCOOOCHOCOHHOCRIHCCHIOHC();
        public OCCCRRHIHHRHCRORROOIHRCRO.FeatureModules CHCOOOCHOCOHHOCRIHCCHIOHC() { return CHCOOOCHOCOHHOCRIHCCHIOHC; }
    }
    public static class Settings {
        public static Settings instance = new Settings();
        public static Settings getInstance() { return instance; }
        public RenderSettings getRenderSettings = new RenderSettings();
        public RenderSettings getRenderSettings() { return getRenderSettings; }
    }
    public static class BlockSettings {
        public boolean getTripwireColors;
        public Supplier<Boolean> getTripwireColors() { return () -> getTripwireColors; }
    }
    public static class RenderSettings {
        public BlockSettings getBlockSettings = new BlockSettings();
        public BlockSettings getBlockSettings() { return getBlockSettings; }
    }
}
