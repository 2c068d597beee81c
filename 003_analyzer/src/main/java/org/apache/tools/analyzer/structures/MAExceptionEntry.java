/*
 * Reads the body of an Exceptions attribute: its length, a count, then one constant-pool index for
 * each thrown type, stored as a resolved name in throwArray.
 */
package org.apache.tools.analyzer.structures;

import java.io.IOException;

import org.apache.tools.analyzer.ClassFileInputStream;
import org.apache.tools.analyzer.info.ClassInfo;

public class MAExceptionEntry extends MAEntry {

    /** Number of throws */
    public int throwCount;

    /** Throws */
    public String[] throwArray;

    public MAExceptionEntry(ClassFileInputStream i, ClassInfo currClassInfo) throws IOException {

        byteCount = i.getInt(4);

        throwCount = i.getInt(2);

        throwArray = new String[throwCount];

        // getConstantName turns each two-byte index into a name using the current class's constant
        // pool.
        for (int j = 0; j < throwCount; j++)
            throwArray[j] = currClassInfo.getConstantName(i.getInt(2));

    }

}
