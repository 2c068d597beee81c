// Stand-in for the client program that loads this layer: CHICRROIHCCHIOHOIIIOCCCOR, only the members this layer calls.
package com.jaltavia.lunar.client.IHHIIOHOIHRHRIHICIICOCIOI.COCICHIRHCIIORIIHRCOOROHH;

public interface CHICRROIHCCHIOHOIIIOCCCOR {
    String RHOCIORRHROCOHOOCRHHRRHCI(String key, String line, Object... values);
}
