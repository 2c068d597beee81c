/*
 * Reads the body of a LineNumberTable attribute after its name index: the four-byte length, a
 * two-byte entry count, then two two-byte fields per entry, which are not kept.
 */
package org.apache.tools.analyzer.structures;

import java.io.IOException;

import org.apache.tools.analyzer.ClassFileInputStream;

public class MACodeAttributeLineTable extends MACodeAttribute {

    int lineCount;

    public MACodeAttributeLineTable(ClassFileInputStream i) throws IOException {

        byteCount = i.getInt(4);

        lineCount = i.getInt(2);

        // Line entries are read and discarded
        for (int j = 0; j < lineCount; j++) {

            i.getInt(2);

            i.getInt(2);

        }

    }

}
