// Stand-in for the loader of the client program that loads this layer: IRCIHCHCCHHOCORRHRCCORROC, only the members this layer calls.
package com.jaltavia.lunar.ichor;

public class IRCIHCHCCHHOCORRHRCCORROC {
    public A OCRRIIHIOIHRIHIOIOIIICIII = new A();
    public A OCRRIIHIOIHRIHIOIOIIICIII() { return OCRRIIHIOIHRIHIOIOIIICIII; }
    public static class A {
        public Version HCRCRCRHCIOIOHICHOHCCOROC = new Version();
        public Version HCRCRCRHCIOIOHICHOHCCOROC() { return HCRCRCRHCIOIOHICHOHCCOROC; }
    }
    public static class Version {
        public String getId;
        public String getId() { return getId; }
    }
}
