package org.apache.tools.analyzer;

import org.apache.tools.analyzer.info.MethodInfo;

/**
 * Walks a method's bytecode and lists what it refers to: each entry is (type << 16) | constant
 * pool index, the type being one of MethodInfo's VIRTUAL, DIRECT, INTERFACE, READ, WRITE, CREATE.
 */
public class Decoder
{
    /**
     * @return the references in code order, or null on an unknown opcode or an instruction that
     *         runs past length
     */
    public ExpandableArray decode(byte[] code, int length, boolean flag)
    {
        ExpandableArray found = new ExpandableArray();
        int pc = 0;
        while (pc < length) {
            int op = code[pc] & 0xff;
            if (op >= OpcData.opcLengths.length)
                return null;
            int type = -1;
            int next = pc + OpcData.opcLengths[op];
            switch (op) {
            case 178: case 180: type = MethodInfo.READ; break;
            case 179: case 181: type = MethodInfo.WRITE; break;
            case 182: type = MethodInfo.VIRTUAL; break;
            case 183: case 184: type = MethodInfo.DIRECT; break;
            case 185: type = MethodInfo.INTERFACE; break;
            case 187: type = MethodInfo.CREATE; break;
            case 196: // wide: iinc grows by 2 bytes, the others by 1
                next = pc + 2 + OpcData.opcLengths[code[pc + 1] & 0xff] + (code[pc + 1] == (byte) 132 ? 1 : 0);
                break;
            case 170: case 171: { // operands start at the next multiple of 4 from code start
                int at = (pc + 4) & ~3;
                if (at + 12 > length)
                    return null;
                if (op == 170)
                    next = at + 12 + 4 * (DecompilerLibrary.getFourByteSigned(code, at + 8)
                            - DecompilerLibrary.getFourByteSigned(code, at + 4) + 1);
                else
                    next = at + 8 + 8 * DecompilerLibrary.getFourByteSigned(code, at + 4);
                break;
            }
            }
            if (next > length || next <= pc)
                return null;
            if (type >= 0)
                found.add((type << 16) | DecompilerLibrary.getTwoByte(code, pc + 1));
            pc = next;
        }
        return found;
    }
}
