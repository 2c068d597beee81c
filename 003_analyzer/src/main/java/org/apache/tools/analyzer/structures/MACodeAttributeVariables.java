/*
 * Reads the body of a LocalVariableTable attribute after its name index into an array of
 * VariableEntry objects, one for each entry counted in the header.
 */
package org.apache.tools.analyzer.structures;

import java.io.IOException;

import org.apache.tools.analyzer.ClassFileInputStream;

public class MACodeAttributeVariables extends MACodeAttribute {

    /** Number of variables */
    public int variableCount;

    /** Variable entries */
    public VariableEntry[] variables;

    public MACodeAttributeVariables(ClassFileInputStream i) throws IOException {

        byteCount = i.getInt(4);

        variableCount = i.getInt(2);

        variables = new VariableEntry[variableCount];

        // Each entry takes five two-byte fields in this fixed order, so the stream stays in step
        // with the following attribute only if all five are read.
        for (int j = 0; j < variableCount; j++) {

            variables[j] = new VariableEntry();

            variables[j].startPC = i.getInt(2);

            variables[j].length = i.getInt(2);

            variables[j].nameIndex = i.getInt(2);

            variables[j].typeIndex = i.getInt(2);

            variables[j].slot = i.getInt(2);

        }

    }

}
