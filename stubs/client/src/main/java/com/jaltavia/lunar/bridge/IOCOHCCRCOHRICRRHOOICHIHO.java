// Stand-in for the bridge types of the client program that loads this layer: IOCOHCCRCOHRICRRHOOICHIHO, only the members this layer calls.
package com.jaltavia.lunar.bridge;

public class IOCOHCCRCOHRICRRHOOICHIHO {
    public static Bridge OHIOIOOCIHHIRIIRHCHORHIOC = new Bridge();
    public static Bridge OHIOIOOCIHHIRIIRHCHORHIOC() { return OHIOIOOCIHHIRIIRHCHORHIOC; }
    public static class Bridge {
        public GameSettings bridge$getGameSettings = new GameSettings();
        public GameSettings bridge$getGameSettings() { return bridge$getGameSettings; }
    }
    public static class GameSettings {
        public boolean bridge$isSettingGamma;
        public boolean bridge$isSettingGamma() { return bridge$isSettingGamma; }
        public int bridge$postSetGammaByUser;
        public void bridge$postSetGammaByUser() { bridge$postSetGammaByUser++; }
    }
}
