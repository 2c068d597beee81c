/*
 * Parses a method's Code attribute from the class-file stream into decoded instructions. loadEntry
 * reads the length, the stack and local limits and the bytecode, and passes the bytes to a
 * Decoder. It then reads the exception-handler table into handlers and walks the nested
 * attributes, parsing line-number and local-variable tables and skipping any others. Fields are
 * read strictly in stream order, so each later read depends on every earlier one using exactly its
 * bytes. On a bad code length or a decode failure it raises an alert and returns null before
 * reading the handlers.
 */
package org.apache.tools.analyzer.structures;

import java.io.IOException;

import org.apache.tools.analyzer.AnalyzerUtilities;
import org.apache.tools.analyzer.ClassFileInputStream;
import org.apache.tools.analyzer.Decoder;
import org.apache.tools.analyzer.ExpandableArray;
import org.apache.tools.analyzer.info.ClassInfo;
import org.apache.tools.analyzer.info.MethodInfo;

public class MACodeEntry extends MAEntry {

    /** Max stack */
    private int maxStack;

    /** Max local variables */
    private int maxLocals;

    /** Code handler count */
    private int handlersCount;

    /** Code attribute count */
    private int attributeCount;

    /** Code attributes */
    private MACodeAttribute[] codeAttributes;

    /** Related method */
    private MethodInfo methodInfo;

    /** Related class info */
    public ClassInfo cInfo;

    /** Handlers */
    public MACodeHandlerEntry[] handlers;

    /** Decoder */
    public Decoder dc;

    /** Code buffer */
    public byte[] codeBuffer;

    private static int currBytes;

    /** Number of code bytes */
    public int codeCount;

    /**
     * Expects the stream just past the attribute's name index; c resolves attribute names through
     * its constant pool and m supplies the name shown in alerts.
     */
    public ExpandableArray loadEntry(ClassFileInputStream i, ClassInfo c, MethodInfo m, boolean keepCodeBuffer) throws IOException {

        cInfo = c;

        methodInfo = m;

        byteCount = i.getInt(4);

        maxStack = i.getInt(2);

        maxLocals = i.getInt(2);

        codeCount = i.getInt(4);

        // Lengths outside 0..65535 are rejected; for example, 70000 raises an alert and returns
        // null without reading any code bytes.
        if (codeCount < 0 || codeCount > 65535) {

            AnalyzerUtilities.alert("Invalid code length in " + methodInfo.getCompleteDisplayName());

            return null;

        }

        codeBuffer = new byte[codeCount];

        for (int k = 0; k < codeCount; k++)
            codeBuffer[k] = i.readByte();

        dc = new Decoder();

        ExpandableArray instructions;

        if ((instructions = dc.decode(codeBuffer, codeCount, false)) == null) {

            AnalyzerUtilities.alert("Error decoding " + methodInfo.getCompleteDisplayName());

            return null;

        }

        handlersCount = i.getInt(2);
        
        // A count above 10000 is only printed, and parsing goes on.
        if (handlersCount > 10000)
            AnalyzerUtilities.p(handlersCount + " handlers");

        handlers = new MACodeHandlerEntry[handlersCount];

        for (int j = 0; j < handlersCount; j++) {

            handlers[j] = new MACodeHandlerEntry();

            handlers[j].startPC = i.getInt(2);

            handlers[j].inactivePC = i.getInt(2);

            handlers[j].handlerPC = i.getInt(2);

            handlers[j].catchTypeIndex = i.getInt(2);

        }

        attributeCount = i.getInt(2);

        codeAttributes = new MACodeAttribute[attributeCount];

        int currNameIndex;

        for (int j = 0; j < attributeCount; j++) {

            currNameIndex = i.getInt(2);

            // Any other attribute (StackMapTable...) is skipped by its length; its array slot
            // stays null.
            if ("LineNumberTable".equals(c.readConstantPoolEntry(currNameIndex)))
                codeAttributes[j] = new MACodeAttributeLineTable(i);
            else if ("LocalVariableTable".equals(c.readConstantPoolEntry(currNameIndex)))
                codeAttributes[j] = new MACodeAttributeVariables(i);
            else
                for (int n = i.getInt(4); n > 0; n--)
                    i.readByte();

        }

        // The parsed attributes are not kept once the loop has read past them.
        codeAttributes = null;

        // The raw bytes stay on the entry only when the caller passes keepCodeBuffer as true.
        if (!keepCodeBuffer)
            codeBuffer = null;

        return instructions;
    }

    public int size() {
        return 50;
    }

}
