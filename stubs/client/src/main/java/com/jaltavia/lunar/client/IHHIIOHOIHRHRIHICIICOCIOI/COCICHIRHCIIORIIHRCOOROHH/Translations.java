// Stand-in for the client program that loads this layer: Translations, only the members this layer calls.
package com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH;

public interface Translations {
    String translate(String key, String line);
}
