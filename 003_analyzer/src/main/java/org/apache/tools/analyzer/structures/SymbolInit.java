/*
 * Holds a symbol, an array index and a value, all kept as strings exactly as they were passed to
 * the constructor.
 */
package org.apache.tools.analyzer.structures;

public class SymbolInit {

    /** Symbol */
    public String symbol;

    /** Symbol array index */
    public String index;

    /** Symbol value */
    public String value;

    public SymbolInit(String symbol, String index, String value) {
        this.symbol = symbol;
        this.index = index;
        this.value = value;
    }

}
