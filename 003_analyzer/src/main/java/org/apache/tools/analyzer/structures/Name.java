package org.apache.tools.analyzer.structures;

/**
 * A name paired with a count. usedCount starts at zero and is kept separately.
 */
public class Name {

    /** Name text */
    public String name;

    /** Name count */
    public int count;

    /** Used count */
    public int usedCount = 0;

    public Name(String name, int count) {
        this.name = name;
        this.count = count;
    }

}
