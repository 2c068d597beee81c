// Stand-in for the loader of the client program that loads this layer: its access-flag helper. It makes a
// member public, and final only when asked.
package com.jaltavia.lunar.ichor.util;

import org.objectweb.asm.Opcodes;

public class RHOCIORRHROCOHOOCRHHRRHCI {
    public static int IIIICORICOICIRRHCHIIHROIC(int flags, boolean isFinal) {
        int access = (flags & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED | Opcodes.ACC_FINAL)) | Opcodes.ACC_PUBLIC;
        return isFinal ? access | Opcodes.ACC_FINAL : access;
    }
}
