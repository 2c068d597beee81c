package org.apache.tools.analyzer.structures;

/**
 * One case of a switch: x is the case value, y the branch offset (later the target).
 */
public class Pair {

    public int x;

    public int y;

    public Pair(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
