// Stand-in for the bridge types of the client program that loads this layer: VertexFormat, only the members this layer calls.
package com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RCOIIRRHOORIOROOROICRHHOR;

public interface VertexFormat {
}
