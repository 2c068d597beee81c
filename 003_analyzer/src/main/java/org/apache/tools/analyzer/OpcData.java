/*
 * Opcode lookup tables indexed by the opcode byte. opcNames gives a printable name, and opcLengths
 * gives the bytes an instruction takes, which Decoder adds to the program counter to reach the
 * next instruction. Both arrays cover opcodes 0 to 201 in the same order, so one index describes
 * the same opcode in both.
 */
package org.apache.tools.analyzer;

/**
 * The JVM opcodes by number (0 to 201): names as "OPC_" + mnemonic, and total lengths with the
 * opcode byte. tableswitch and lookupswitch (170, 171) vary; their 1 is only the opcode byte.
 */
public interface OpcData
{
    /**
     * Six names to a row, with four in the last row, make 202 in all, matching opcLengths. Adding
     * or dropping a name without its matching length misnames every later opcode.
     */
    String[] opcNames = {
        "OPC_nop", "OPC_aconst_null", "OPC_iconst_m1", "OPC_iconst_0", "OPC_iconst_1", "OPC_iconst_2",
        "OPC_iconst_3", "OPC_iconst_4", "OPC_iconst_5", "OPC_lconst_0", "OPC_lconst_1", "OPC_fconst_0",
        "OPC_fconst_1", "OPC_fconst_2", "OPC_dconst_0", "OPC_dconst_1", "OPC_bipush", "OPC_sipush",
        "OPC_ldc", "OPC_ldc_w", "OPC_ldc2_w", "OPC_iload", "OPC_lload", "OPC_fload",
        "OPC_dload", "OPC_aload", "OPC_iload_0", "OPC_iload_1", "OPC_iload_2", "OPC_iload_3",
        "OPC_lload_0", "OPC_lload_1", "OPC_lload_2", "OPC_lload_3", "OPC_fload_0", "OPC_fload_1",
        "OPC_fload_2", "OPC_fload_3", "OPC_dload_0", "OPC_dload_1", "OPC_dload_2", "OPC_dload_3",
        "OPC_aload_0", "OPC_aload_1", "OPC_aload_2", "OPC_aload_3", "OPC_iaload", "OPC_laload",
        "OPC_faload", "OPC_daload", "OPC_aaload", "OPC_baload", "OPC_caload", "OPC_saload",
        "OPC_istore", "OPC_lstore", "OPC_fstore", "OPC_dstore", "OPC_astore", "OPC_istore_0",
        "OPC_istore_1", "OPC_istore_2", "OPC_istore_3", "OPC_lstore_0", "OPC_lstore_1", "OPC_lstore_2",
        "OPC_lstore_3", "OPC_fstore_0", "OPC_fstore_1", "OPC_fstore_2", "OPC_fstore_3", "OPC_dstore_0",
        "OPC_dstore_1", "OPC_dstore_2", "OPC_dstore_3", "OPC_astore_0", "OPC_astore_1", "OPC_astore_2",
        "OPC_astore_3", "OPC_iastore", "OPC_lastore", "OPC_fastore", "OPC_dastore", "OPC_aastore",
        "OPC_bastore", "OPC_castore", "OPC_sastore", "OPC_pop", "OPC_pop2", "OPC_dup",
        "OPC_dup_x1", "OPC_dup_x2", "OPC_dup2", "OPC_dup2_x1", "OPC_dup2_x2", "OPC_swap",
        "OPC_iadd", "OPC_ladd", "OPC_fadd", "OPC_dadd", "OPC_isub", "OPC_lsub",
        "OPC_fsub", "OPC_dsub", "OPC_imul", "OPC_lmul", "OPC_fmul", "OPC_dmul",
        "OPC_idiv", "OPC_ldiv", "OPC_fdiv", "OPC_ddiv", "OPC_irem", "OPC_lrem",
        "OPC_frem", "OPC_drem", "OPC_ineg", "OPC_lneg", "OPC_fneg", "OPC_dneg",
        "OPC_ishl", "OPC_lshl", "OPC_ishr", "OPC_lshr", "OPC_iushr", "OPC_lushr",
        "OPC_iand", "OPC_land", "OPC_ior", "OPC_lor", "OPC_ixor", "OPC_lxor",
        "OPC_iinc", "OPC_i2l", "OPC_i2f", "OPC_i2d", "OPC_l2i", "OPC_l2f",
        "OPC_l2d", "OPC_f2i", "OPC_f2l", "OPC_f2d", "OPC_d2i", "OPC_d2l",
        "OPC_d2f", "OPC_i2b", "OPC_i2c", "OPC_i2s", "OPC_lcmp", "OPC_fcmpl",
        "OPC_fcmpg", "OPC_dcmpl", "OPC_dcmpg", "OPC_ifeq", "OPC_ifne", "OPC_iflt",
        "OPC_ifge", "OPC_ifgt", "OPC_ifle", "OPC_if_icmpeq", "OPC_if_icmpne", "OPC_if_icmplt",
        "OPC_if_icmpge", "OPC_if_icmpgt", "OPC_if_icmple", "OPC_if_acmpeq", "OPC_if_acmpne", "OPC_goto",
        "OPC_jsr", "OPC_ret", "OPC_tableswitch", "OPC_lookupswitch", "OPC_ireturn", "OPC_lreturn",
        "OPC_freturn", "OPC_dreturn", "OPC_areturn", "OPC_return", "OPC_getstatic", "OPC_putstatic",
        "OPC_getfield", "OPC_putfield", "OPC_invokevirtual", "OPC_invokespecial", "OPC_invokestatic", "OPC_invokeinterface",
        "OPC_invokedynamic", "OPC_new", "OPC_newarray", "OPC_anewarray", "OPC_arraylength", "OPC_athrow",
        "OPC_checkcast", "OPC_instanceof", "OPC_monitorenter", "OPC_monitorexit", "OPC_wide", "OPC_multianewarray",
        "OPC_ifnull", "OPC_ifnonnull", "OPC_goto_w", "OPC_jsr_w",
    };

    /**
     * Twenty lengths to a row, ten rows plus two, make 202 entries. Decoder treats any opcode at
     * or past this length as unknown and returns null. No entry is zero, so the pc always moves
     * forward. The wide prefix (196) keeps 1 here because Decoder measures it itself: wide iload
     * takes 2 + 2 = 4 bytes, and wide iinc takes 2 + 3 + 1 = 6. For a tableswitch at pc 1 with low
     * 0 and high 2, the operands start at 4 and the instruction ends at 4 + 12 + 4 * 3 = 28.
     */
    int[] opcLengths = {
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 3,
        3, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 3, 3, 3, 3, 3,
        3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3,
        3, 3, 3, 3, 3, 5, 5, 3, 2, 3, 1, 1, 3, 3, 1, 1, 1, 4, 3, 3,
        5, 5,
    };
}
