// Stand-in for the client program that loads this layer: Translator, only the members this layer calls.
package com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH;

public interface Translator {
    String translate(String key, String line);
}
