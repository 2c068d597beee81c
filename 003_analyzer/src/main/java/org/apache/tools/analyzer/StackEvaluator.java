/*
 * Translates a method's bytecode into symbolic form, one instruction per call. updateStack copies
 * its arguments into static fields and dispatches on the opcode. The chosen helper pops Operand
 * trees from the simulated stack, then either pushes a new Operand for the value produced or
 * attaches a Statement to the current instruction through makeStatement. Each popped operand that
 * loads a local is reported through usedAs, so the LocalDescriptor in the table of the loading
 * instruction collects type hints at several certainty levels. Stores build new descriptors linked
 * to their sources, and on the first pass the operands still on the stack are told when a local or
 * field they read is overwritten; the private helpers read only the state set by the latest
 * updateStack call, so calls must not overlap.
 */
package org.apache.tools.analyzer;

import java.util.Stack;
import java.util.Vector;

import org.apache.tools.analyzer.info.ClassInfo;
import org.apache.tools.analyzer.info.LocalVariableInfo;
import org.apache.tools.analyzer.structures.Parameter;

/**
 * Every field is static and is reassigned at the start of each updateStack call, so the private
 * helpers act on the instruction most recently passed in.
 */
public class StackEvaluator implements OpcData {

  // Static Variables
  // ----------------
  private static ClassInfo classInfo; 
  /**
   * Byte offset of the current opcode inside code; the operand readers add a small offset to it to
   * reach the bytes that follow the opcode.
   */
  private static int instructionLocation;
  /**
   * Bytecode of the whole method being translated, indexed by instructionLocation plus an offset.
   */
  private static byte[] code;
  /**
   * The caller's stack of Operand objects, changed in place; a two-word value is a single entry
   * whose type2() is true, which is why the pop2 and dup2 cases test type2 instead of always
   * counting two entries.
   */
  private static Stack stack;
  /**
   * Instruction being translated; helpers write its constant text and its Statement, and every new
   * Operand or Statement receives it as its last constructor argument.
   */
  private static Instruction currentInstruction;
  /**
   * Declared return type of the method; doReturn records returned values against it rather than
   * against the opcode's type.
   */
  private static String methodReturnType;
  private static final boolean debug = false;
  /**
   * Locals table as it stands at the current instruction; stores install descriptors here, while
   * loads made by earlier instructions are resolved against the table held by their own
   * instruction.
   */
  private static LocalVariableTable locals;
  private static Parameter[] parameterLocalArray;
  /**
   * True on the first pass over the method: only then are stale locals and fields saved, and only
   * when it is false does updateStack create generated locals for saveLabel.
   */
  private static boolean firstPass;

  // Operations
  // ----------

  private static void instanceOf() throws DecompilerException {
    // The reference is popped before the class operand is read; the pushed INSTANCEOF operand
    // carries the class name as its constant and the reference as its only child, typed boolean.
    Operand ref = (Operand) stack.pop();
    operandUsedAsJVM(ref, "Object");
    // The two bytes after the opcode index the constant pool; a name starting with '[' is turned
    // into its field-type form, while plain class names are kept.
    String desc = getConstantName(readUnsignedShort());
    desc = getInternalName(desc);
    currentInstruction.constant=desc;
    stack.push(new Operand("INSTANCEOF", desc, ref, null,
         new Type("boolean"), null, currentInstruction));
  }

  private static void newObject() throws DecompilerException {
	    String className = getConstantName(readUnsignedShort());
	    className=nameMgr(className,1);
	    Statement stmt = makeStatement("NEW", className,null,null,"MAYBE");
    // The operand carries the MAYBE statement so that invoke, on meeting the matching <init> call
    // whose receiver is this operand, can set the constructor arguments on both the expression and
    // its statement.
    stack.push(new Operand("NEW", className, null, null,
                 new Type(className),stmt, currentInstruction));
  }

  /**
   * Pops one argument per declared parameter, walking the parameter list backwards because the
   * last argument is on top; args therefore holds the arguments in reverse order. For parameters
   * (int, String) and stack [... a, b], b is popped first and recorded as an exact use of the
   * second parameter's type, then a is recorded only as a JVM-level Number use.
   */
  private static void addArgumentsToVector(
      String nameAndType, UniqueVector args) throws DecompilerException {
    Vector argtypes = DecompilerLibrary.getMethodParameterVector(nameAndType);
    String type;
    Operand arg;
    for(int i=argtypes.size()-1; i>=0; i--) {
      arg = (Operand) stack.pop();
      args.addElement(arg);
      type = (String) argtypes.elementAt(i);
      type = nameMgr(type, 1);
      // int parameters get only a JVM-level Number use; every other parameter type is recorded as
      // an exact use of that type.
      if (type == "int") {
        operandUsedAsJVM(arg, "Number");
      }
      else operandUsedAsExact(arg, type);
    }
  }

  /**
   * Builds an expression operand for oper; binary operators pop the right operand first, and the
   * result stores it as the first child and the left operand as the second. Where type is int, the
   * operands and result are widened to the Number hint, except that AND, OR and XOR keep int and a
   * shift count is always Number. Example: iadd on locals a and b pops b then a, records both as
   * Number uses, and pushes ADD(b, a) typed Number.
   */
  private static void arithmetic(String oper, String type)
		  throws DecompilerException {
    String rettype= type;
	String argtype= type;
    Operand result, arg1, arg2;
    // TODO: Maybe Force NEG to Return "Number"
	if (Operand.binaryArithmeticOperator(oper)) {
      arg2 = (Operand) stack.pop();
      arg1 = (Operand) stack.pop();
      // Shifts: the count is a Number whatever the shifted type, so lshl records the count as
      // Number and the shifted value as long.
      if ( oper == "SHR" || oper=="SHL" || oper=="USR" ) {
        if ( argtype == "int" ) argtype = "Number";
        operandUsedAsJVM(arg2, "Number");
        operandUsedAsJVM(arg1, argtype);
        if ( rettype == "int" ) rettype = "Number";
      } else if (oper == "AND"  || oper=="OR"  || oper=="XOR") {
        operandUsedAsJVM(arg2, argtype);
        operandUsedAsJVM(arg1, argtype);
      } else {
        // All remaining binary operators widen int to Number for both operands and the result;
        // long, float and double pass through unchanged.
        if ( argtype == "int" ) argtype = "Number";
        operandUsedAsJVM(arg2, argtype);
        operandUsedAsJVM(arg1, argtype);
        if ( rettype == "int" ) rettype = "Number";
      }
      result = new Operand(oper, null, arg2, arg1,
                   new Type(2, rettype), null, currentInstruction);
      stack.push(result);
    } else if (oper.equals("NEG")) {
      if (argtype == "int") argtype="Number"; 
      arg1 = (Operand) stack.pop();
      operandUsedAsJVM(arg1, argtype);
      if (rettype =="int") rettype="Number"; 
      result = new Operand(oper, null, arg1, null,
		               new Type(2, rettype), null, currentInstruction);
      stack.push(result);
    } else Decompiler.report("Arithmetic Operation not found");
  }

  private static void arrayAccess(String type) throws DecompilerException {
	Type t;
    Operand result, index, array;
    // there are 8 cases here because byte array might really be boolean
    // when it is in a boolean array

    index = (Operand) stack.pop();
    // The index is on top, so it is popped first; only then is the array reference below it taken.
    operandUsedAsJVM(index, "int");

    array = (Operand) stack.pop();
    operandUsedAsJVM(array, "Object");
    // byte loads default to an int element type, other loads to the opcode type. Either default is
    // replaced by the array's own element type once the array's descriptor is fully resolved and
    // reports one, so baload on a resolved array operand yields that array's element type.
    if ( type == "byte" )
		t= new Type(2, "int");
	else t= new Type(3, type);
    if ( array.typeDescriptor.fullyResolved()) {
      Type elementType = array.typeDescriptor.arrayElementType();
      if ( elementType != null ) t = elementType;
    }
    result = new Operand("ARRAYACCESS",null, index, array,
                         t, null, currentInstruction);
    // Records which load opcode produced the operand, since its type may have been replaced above.
    result.arrayInstructionType=type;
    stack.push(result);
  }

  /**
   * Pops the array reference and pushes its length as an int-typed expression.
   */
  private static void arrayLength() throws DecompilerException {
    Operand arg1 = (Operand) stack.pop();
    operandUsedAsJVM(arg1, "Object");
    stack.push(new Operand("ARRAYLENGTH", null, arg1,
                           null, new Type("int"), null, currentInstruction));
  }

  /**
   * Pops value, index and array reference in that order, since the value is on top, and collects
   * them into the statement's arguments in that same order; nothing is pushed. Non-byte stores
   * record an extended use of the opcode type for the value, and the index is recorded as a JVM
   * Number use.
   */
  private static void arrayStore(String type) throws DecompilerException {
    UniqueVector argVec = new UniqueVector(3,3);
    Statement s;

    Operand arg3 = (Operand) stack.pop();
    // the byte case may map to both boolean and
    // byte. Deal with decisions at later point
    if ( type == "byte") operandUsedAsJVM(arg3, "int");
    else operandUsedAsExtended(arg3, type);
    argVec.addElement(arg3);
    Operand arg2 = (Operand) stack.pop();
    operandUsedAsJVM(arg2, "Number");
    argVec.addElement(arg2);
    Operand arg1 = (Operand) stack.pop();
    operandUsedAsJVM(arg1, "Object");
    argVec.addElement(arg1);
    s = makeStatement("ARRAYSTORE", null, argVec, "ALWAYS");
    // Records which store opcode produced the statement, as arrayAccess does for loads.
    s.arrayInstructionType=type;
  }

  /**
   * The thrown value is recorded as an exact Exception use and becomes the THROW statement's only
   * argument.
   */
  private static void athrow() throws DecompilerException {
    Operand arg1 = (Operand) stack.pop();
    operandUsedAsExact(arg1, "Exception");
    makeStatement("THROW", null, arg1, null, "ALWAYS");
  }

  /**
   * Reports, but does not remove, a two-word entry met where the instruction accepts only
   * single-word values; if report returns, the caller carries on with the entry.
   */
  private static void check(Operand op) throws DecompilerException {
		if ( op.type2() ) {
			Decompiler.report("Invalid use of two word item on stack");
		}
	}
  /**
   * Reads the target class before popping, records it on the instruction, and pushes a CAST
   * operand typed with that class; the popped value gets only a JVM Object use.
   */
  private static void checkcast() throws DecompilerException {
    String classref = getConstantName(readUnsignedShort());
    classref = getInternalName(classref);
    currentInstruction.constant=classref;
    Operand ref = (Operand) stack.pop();
    operandUsedAsJVM(ref, "Object");
    stack.push(new Operand("CAST", classref, ref,
         null, new Type(classref), null, currentInstruction));
  }

  /**
   * The popped value is recorded as a JVM use of the source type and the CONVERSION operand names
   * the target type; for i2b, i2c and i2s the source is int and the target the narrow type.
   */
  private static void conversionTo(String from, String to)
	          throws DecompilerException {
		Operand result, arg1;
	    arg1 = (Operand) stack.pop();
	    operandUsedAsJVM(arg1, from);
	    result = new Operand("CONVERSION", to, arg1,
				     null, new Type(3,to),null, currentInstruction);
	    stack.push(result);
	  }
  
  /**
   * Value returns record the popped value as an exact use of the declared return type instead of
   * the opcode's type, so an ireturn in a method declared boolean records a boolean use. A void
   * return pops nothing.
   */
  private static void doReturn(String type) throws DecompilerException {
	    if ( type != "void" ) {
		      Operand value = (Operand) stack.pop();
		      operandUsedAsExact(value, methodReturnType);
		      makeStatement("RETURN", methodReturnType, value, null, "ALWAYS");
	    } else makeStatement("RETURN", null, null, null, "ALWAYS");
	  }

  // Utilities for getting bytes and shorts
  // --------------------------------------


  private static Integer getUnsignedByte() {
    return new Integer(DecompilerLibrary.getOneByte(code,instructionLocation+1));
  }

  /**
   * Boxed readers for pushConstant, which needs an Object value: bipush takes the signed byte
   * after the opcode, sipush the signed two bytes after it.
   */
  private static Integer getSignedByte() {
    return new Integer(DecompilerLibrary.getOneByteSigned(
      code, instructionLocation+1));
  }

  private static Integer getUnsignedShort() {
    return new Integer(DecompilerLibrary.getTwoByte(code,instructionLocation+1));
  }

  private static Integer getSignedShort() {
    return new Integer(DecompilerLibrary.getTwoByteSigned(
      code,instructionLocation+1));
  }

  /**
   * Falls back to Integer 0 when the constant pool has no entry, so the caller can still push a
   * constant after the report.
   */
  private static Object getConstant(int index) throws DecompilerException {
    Object result = classInfo.getConstant(index);
    if (result == null) {
      Decompiler.report("Invalid constant in constant pool");
      return new Integer(0);
    }
    return result;
  }

  /**
   * Returns "unknownName" after reporting a missing name; that text contains "unknown", which the
   * anewarray case checks for.
   */
  private static String getConstantName(int index) throws DecompilerException {
	    String result = classInfo.getConstantName(index);
	    if (result == null) {
	      Decompiler.report("Invalid constant name in constant pool");
	      return "unknownName";
	    }
	    return result;
  }

  /**
   * Chooses which locals table answers for a slot: the live table when the operand was produced by
   * the instruction now being translated, otherwise the table held by the producing instruction.
   */
  private static LocalDescriptor getDescriptorInGenInsSlot(
      int index, Instruction gen) {
    LocalVariableTable affectedTable;
    if (gen == currentInstruction) affectedTable = locals;
    else affectedTable = gen.localTable;
    return affectedTable.getSlot(index);
    }

  private static void getField(boolean virt) throws DecompilerException {
		Operand object;
		String desc = getConstantName(readUnsignedShort());
	    String name = getFieldName(desc);
	    name = nameMgr(name, 3);
	    String type = getFieldType(desc);
	    type= nameMgr(type, 1);
	    currentInstruction.constant = desc;
	    if (virt) {
	    	  object=(Operand)stack.pop();
		      // TODO: Check to make sure right class type for containing field
	    	  operandUsedAsExact(object, DecompilerLibrary.removeMethodOrField(name));
	    } else object=null;
	    Operand s = new Operand(virt?"GETVIRTUAL":"GETSTATIC", name, object,
	          null,
	          new Type(type), null, currentInstruction);
	    stack.push(s);
	  }

  /**
   * desc must contain ':'; with none, indexOf returns -1 and substring throws
   * StringIndexOutOfBoundsException.
   */
  private static String getFieldName(String desc) {
    return desc.substring(0,desc.indexOf(":"));
  }

  /**
   * Unlike getFieldName, a missing ':' is tolerated and yields "UnknownFieldType"; otherwise the
   * text after ':' is converted by AnalyzerUtilities.getFieldType.
   */
  private static String getFieldType(String desc) {
    String type;
    int i = desc.indexOf(":");
    if (i >= 0) {
      type = desc.substring(i+1, desc.length());
      return AnalyzerUtilities.getFieldType(type);
    } else return "UnknownFieldType";
  }

  /**
   * Only names beginning with '[' are converted; ordinary class names are returned unchanged. desc
   * must be non-empty, since charAt(0) is read first.
   */
  private static String getInternalName(String desc) {
    if (desc.charAt(0)=='['){
      desc= AnalyzerUtilities.getFieldType(desc);}
    return desc;
  }
  
  /**
   * Same ':' precondition as getFieldName.
   */
  private static String getMethodName(String desc) {
    return desc.substring(0,desc.indexOf(":"));
  }

  /**
   * Same shape as getFieldType, but the text after ':' goes to AnalyzerUtilities.getMethodType;
   * invoke uses the result as the call's result type, with "void" meaning no value is pushed.
   */
  private static String getMethodType(String desc) {
    int i = desc.indexOf(":");
    if (i >= 0) {
      String type = desc.substring(i+1, desc.length());
      return AnalyzerUtilities.getMethodType(type);
    } else return "UnknownMethodType";
  }

  public static int getSlotOfLocal(Operand op) {
    int slot;
    if (op.oper == "GETLOCAL") {
            slot = ((Integer) op.constantOrName).intValue();
            if (Decompiler.isLocal(slot)) return slot;
    }
    return -1;
  }

  /**
   * Maps the element code byte of newarray to a primitive type name; codes outside 4 to 11 are
   * reported and give "unknownType", which newarray then turns into "unknownType[]".
   */
  private static String getStringType(int c) throws DecompilerException {
    String type;
    switch (c) {
        case 4: 
            type = "boolean";
            break;
        case 5:
            type = "char";
            break;
        case 6:
            type = "float";
            break;
        case 7:
            type = "double";
            break;
        case 8:
            type = "byte";
            break;
        case 9:
            type = "short";
            break;
        case 10:
            type = "int";
            break;
        case 11:
            type = "long";
            break;
        default:
            Decompiler.report("Invalid type information in class file");
            return "unknownType";
    }
    return type;
  }

  /**
   * Compares the popped int with a synthetic zero constant; the comparison holds the zero first
   * and the tested value second, matching the right-then-left child order of ifBranchWithCompare.
   */
  private static void ifBranch(String type) throws DecompilerException {
    Operand result, arg1, arg2;
    arg1 = (Operand) stack.pop();
    operandUsedAsJVM(arg1, "int");
    arg2 = new Operand("CONSTANT", "Zero",null, null,
			new Type(11,null),null, currentInstruction);
    result = new Operand(type, null, arg2, arg1,
			   new Type("boolean"), null, currentInstruction);
    // A Statement is made only when the instruction is a CONDBRANCH; otherwise the comparison is
    // built and dropped, and the tested value is still consumed.
    if (currentInstruction.type == "CONDBRANCH") 
    makeStatement("IF", null, result, null, "ALWAYS");
  }

  /**
   * Here the tested reference is the first child and the null literal the second, the reverse of
   * ifBranch's child order; EQN and NEN keep null tests apart from numeric ones.
   */
  private static void ifBranchCompareNull(String type) throws DecompilerException {
    Operand arg1, arg2, result;
    arg1 = (Operand) stack.pop();
    operandUsedAsJVM(arg1, "Object");
    arg2 = new Operand("null", null,null, null,
			new Type(2,"Object"),null, currentInstruction);
    result = new Operand(type, null, arg1, arg2,
		               new Type("boolean"), null, currentInstruction);
    if (currentInstruction.type == "CONDBRANCH") 
    makeStatement("IF", null, result, null, "ALWAYS");
  }

  /**
   * Pops the right operand, then the left. For int comparisons the int hint survives only for EQ
   * and NE, and only when no constant operand lies outside 0 and 1; every other int case records
   * both sides as Number. Example: if_icmpne on x and constant 1 keeps int, while if_icmpeq on x
   * and 5 and if_icmplt on x and 0 both fall back to Number. Reference comparisons pass Object
   * through unchanged.
   */
  private static void ifBranchWithCompare(String argtype, String type) throws DecompilerException {
    Operand arg1, arg2, result;
	arg2 = (Operand) stack.pop();
    arg1 = (Operand) stack.pop();
    if ( argtype == "int") {
    	if (arg2.oper == "CONSTANT"){
    		if (!DecompilerLibrary.zeroOrOne(arg2)) argtype="Number";
    	}
    	if (arg1.oper == "CONSTANT"){
    		if (!DecompilerLibrary.zeroOrOne(arg1)) argtype="Number";
    	}
    	if ( type != "EQ" && type != "NE") argtype = "Number";
    }
    operandUsedAsJVM(arg2, argtype);
    operandUsedAsJVM(arg1, argtype);
    result = new Operand(type, null, arg2, arg1,
    		new Type("boolean"), null, currentInstruction);
    if (currentInstruction.type == "CONDBRANCH") 
    makeStatement("IF", null, result,null, "ALWAYS");
  }
  
  // Low level bytecode accessors
  // ----------------------------

  private static int readUnsignedByte() {
    // Operand readers at fixed offsets from the opcode: +1 for the first operand byte or short, +2
    // for the iinc constant byte, +3 for the wide iinc constant and for the dimension count of
    // multianewarray.
    return DecompilerLibrary.getOneByte(code,instructionLocation+1);
  }
  private static int readUnsignedByteAt3() {
    return DecompilerLibrary.getOneByte(code,instructionLocation+3);
  }


  private static int readSignedByte() {
    return DecompilerLibrary.getOneByteSigned(code,instructionLocation+1);
  }
  private static int readSignedByteAt(int offset) {
    return DecompilerLibrary.getOneByteSigned(code,instructionLocation+offset);
  }
   
  private static int readUnsignedShort() {
    return DecompilerLibrary.getTwoByte(code,instructionLocation+1);
  }
 
  private static int readSignedShort() {
    return DecompilerLibrary.getTwoByteSigned(code,instructionLocation+1);
  }
  private static int readSignedShortAt(int offset) {
	    return DecompilerLibrary.getTwoByteSigned(code,instructionLocation+ offset);
  }

  /**
   * Reads the local index and signed constant, then on the first pass notifies stack operands
   * before emitting INCREMENT, and records a Number use of the local against the current table.
   * Example: iinc on slot 3 by -1 gives an INCREMENT statement on slot 3 whose argument is
   * CONSTANT -1.
   */
  private static void increment(boolean wide) throws DecompilerException {
    int index, small;
    Operand big;
    
    // With wide the index takes the two bytes at +1 and the constant starts at +3, so these reads
    // take location as the offset of the opcode that wide modifies.
    if (wide) {
      index = readUnsignedShort();
      small = readSignedShortAt(3);
      }
    else {
      index = readUnsignedByte();
      small = readSignedByteAt(2);
      }
    // Operands already on the stack were loaded before the increment, so they are notified before
    // the new statement is attached.
    if (firstPass) saveStaleLocal(index); 
    big=new Operand("CONSTANT",new Integer(small), null, null,
               new Type(2,"Number"), null, currentInstruction);
    makeStatement("INCREMENT", new Integer(index), big, null, "ALWAYS");
    use(index, "Number", 2,
        currentInstruction);
  }

  /**
   * Handles the non-JVM opcode 999 that marks an infinite loop; it only attaches a statement and
   * leaves the stack alone.
   */
  private static void infloop() throws DecompilerException {
    makeStatement("INFINITELOOP", null, null, null, "ALWAYS");
  }

  /**
   * Pops the arguments and, for every call but invokestatic, the receiver. A call whose receiver
   * is a NEW operand, or a local whose last value was one, is a constructor call: its arguments go
   * to that NEW operand and its statement, and nothing more is made. Otherwise the receiver is
   * appended after the reversed arguments, and the call becomes a MAYBE statement plus a pushed
   * operand when it returns a value, or an ALWAYS statement when it returns void.
   */
  private static void invoke(boolean virt) throws DecompilerException {
    String desc = getConstantName(readUnsignedShort());
    String name = nameMgr(getMethodName(desc), 2);
    UniqueVector argTypes = DecompilerLibrary.getMethodParameterVector(desc);
    currentInstruction.constant = desc;
    UniqueVector args = new UniqueVector(3, 3);
    addArgumentsToVector(desc, args);
    // virt is true for invokevirtual, invokespecial and invokeinterface alike, so all three pop a
    // receiver from below the arguments.
    if (virt) {
      Operand arg1 = (Operand) stack.pop();
      operandUsedAsExact(arg1, DecompilerLibrary.removeMethodOrField(name));
      // A NEW receiver can only be set up by <init>; any other method called on it is reported.
      if ((arg1.oper == "NEW")
    		  &&(!DecompilerLibrary.removeClass(name).equals("<init>")))
              Decompiler.report("Invalid method name for init of new object");
      // verifyNames throws when the NEW's class differs from the method's class; the NEW operand
      // itself stands for the constructed value, so nothing is pushed and no statement is made
      // here.
      if (arg1.oper == "NEW") {
    	  verifyNames(arg1, name);
    	  arg1.setNewInitialize(args, argTypes);
    	  arg1.statement.setNewInitialize(args, argTypes);
    	  return;
      } else if ((DecompilerLibrary.removeClass(name).equals("<init>")) && !arg1.isThis()) {
    	  // super init (look for NEW in last operand)
    	  Operand lastop=arg1.last;
    	  // A GETLOCAL whose last link is a NEW, as storeGeneratedLocalAndPush leaves when it
    	  // moves a value into a generated local, receives the arguments on that NEW; any other
    	  // receiver is passed as an ordinary final argument.
    	  if (arg1.oper == "GETLOCAL" && lastop != null && lastop.oper == "NEW") {
    		  verifyNames(lastop, name);
    		  lastop.setNewInitialize(args, argTypes);
    	      lastop.statement.setNewInitialize(args, argTypes);
    	      return;
    	  } else args.addElement(arg1);
      } else args.addElement(arg1);
    }
    String typ = getMethodType(desc);
    typ = nameMgr(typ, 1);
    Statement s;
    String oper = virt ? "INVOKEVIRTUAL" : "INVOKESTATIC";
    // A value-returning call is both a possible statement and the pushed expression, sharing one
    // Statement; the argument types are attached to both.
    if (!typ.equals("void")) {
      s = makeStatement(oper, name, args, "MAYBE");
      Operand op = new Operand(oper, name, args,
                          new Type(typ), s, currentInstruction);
      op.argTypeVector=argTypes;
      s.argTypeVector=argTypes;
      stack.push(op);
    } else {
      s = makeStatement(oper, name, args, "ALWAYS");
      s.argTypeVector=argTypes;
    }
    s.fullMethodName =
    DecompilerLibrary.removeClass(desc);
  }
  
  /**
   * Number.intValue truncates, so a floating constant of 1.5 also returns 1.
   */
  private static int isConstantPlusMinusOne(Operand op) {
	    // If the operand is a constant plus or minus one we return
	    // either + or - 1
	    if (op.oper=="CONSTANT") {
	          Object constant = op.constantOrName;
	          if (constant instanceof Number) {
	              int value = ((Number) constant).intValue();
	              if (value == 1 || value == -1) return value;
	          }
	      }
	      return 0;
  }

  /**
   * Makes the new statement the current instruction's statement, replacing any earlier one set on
   * the same instruction.
   */
  private static Statement makeStatement(String oper, Object fieldOrName,
           Operand arg1, Operand arg2, String certain) throws DecompilerException {
    Statement ret = new Statement(
      oper, fieldOrName, arg1, arg2, certain, currentInstruction);
    currentInstruction.statement = ret;
    return ret;
  }

  /**
   * Vector form, used where the operand count varies: calls, array stores and array creation.
   */
  private static Statement makeStatement(String oper, Object fieldOrName,
       UniqueVector args, String certain) throws DecompilerException {
    Statement ret = new Statement(
      oper, fieldOrName, args, certain, currentInstruction);
    currentInstruction.statement = ret;
    return ret;
  }

  /**
   * type is true for monitorenter and false for monitorexit; the lock object becomes the
   * statement's argument and is recorded as a JVM Object use.
   */
  private static void monitor(boolean type) throws DecompilerException {
    Operand op = (Operand) stack.pop();
    operandUsedAsJVM(op, "Object");
    makeStatement("MONITOR", new Boolean(type),op, null, "ALWAYS");
  }

  /**
   * tableswitch and lookupswitch both reduce to a SWITCH on the popped key, recorded as an exact
   * int use; the jump tables are not read here.
   */
  private static void multiBranch() throws DecompilerException {
    Operand op = (Operand) stack.pop();
    operandUsedAsExact(op, "int");
    makeStatement("SWITCH",null,op,null,"ALWAYS");
  }

  /**
   * Registers the name with NameMgr under the given kind, which callers pass as 1 for types, 2 for
   * methods and 3 for fields, and returns it unchanged.
   */
  private static String nameMgr(String name, int type) throws DecompilerException {           
    NameMgr.usingOnly(name,type);
    return name;
  }

  /**
   * Pops one size per dimension, so the first size popped belongs to the last dimension, and
   * records each size as both a JVM int and a JVM Number use. type is the complete array type; the
   * MAYBE statement is shared with the pushed operand. Example: a two-dimensional multianewarray
   * pops the second size, then the first.
   */
  private static void newArray(String type, int dim) throws DecompilerException {
    UniqueVector args = new UniqueVector(1, 1);
    Operand size;
    for(int i=0; i<dim; i++) {
       size=(Operand) stack.pop();
       operandUsedAsJVM(size,"int");
       operandUsedAsJVM(size,"Number");
       args.addElement(size);
    }
    Statement s = makeStatement("NEWARRAY", type, args, "MAYBE");
    Operand op = new Operand("NEWARRAY", type,args,
                        new Type(type), s, currentInstruction);
    stack.push(op);
  }

  /**
   * Returns the offset by which op1 exceeds op2 when op1 is op2 plus or minus a constant one,
   * otherwise 0. Children are read in the order arithmetic builds them, right operand first: x + 1
   * is ADD(1, x) and returns 1 if x is the very object op2, and x - 1 is SUB(1, x) and returns -1.
   * A constant on the left is accepted only for ADD, since 1 - x is not an offset of x.
   */
  private static int operandOneDiffFromOperand(Operand op1, Operand op2)
  		 throws DecompilerException {
    	// Need to check if either of them are local stack variables
    	// with one operand being a one offset of the other
    	if (op1.oper=="ADD" || op1.oper=="SUB") {
    	      Operand temp1, temp2If1, temp2If2;
    	      int t;
    	      temp1 = op1.get(0);
    	      temp2If1 = op1.get(1);
    	      temp2If2 = null;
    	      if ((t=isConstantPlusMinusOne(temp1))!=0) temp2If2 = temp2If1;
    	      else if ((t=isConstantPlusMinusOne(temp2If1))!=0 &&
    	              (op1.oper=="ADD")) temp2If2=temp1;
    	      if (temp2If2!=null) {
    	        if (op1.oper=="SUB") t = t * -1;
    	        if (sameRef(temp2If2, op2)) return t;
    	      }
    	    }
    	    return 0;
    	  }

  /**
   * Certainty 5 is used where the full declared type is known: fields, parameters, method
   * arguments, return values, thrown values and switch keys.
   */
  private static void operandUsedAsExact(Operand op, String type)
				throws DecompilerException {
    usedAs(op, type, 5);
  }

 
  /**
   * Certainty 3 is used only by array stores of non-byte types.
   */
  private static void operandUsedAsExtended(Operand op, String type)
      throws DecompilerException {
     usedAs(op, type, 3);
  }


  /**
   * Certainty 2 records the type an opcode implies, such as Object for references or Number for
   * widened int arithmetic.
   */
  private static void operandUsedAsJVM(Operand op, String type)
     throws DecompilerException {
    usedAs(op, type, 2);
  }
  

  /**
   * A class constant (Foo.class) is a Class, not the string of its name: its value is the Type.
   */
  private static void ldc(int index) throws DecompilerException {
    // Non-class entries are pushed with a type inferred from their Java value.
    if (!classInfo.isClassConstant(index)) {
      pushConstant(getConstant(index), null);
      return;
    }
    currentInstruction.constant = getConstantName(index);
    stack.push(new Operand("CONSTANT", new Type(currentInstruction.constant), null, null,
        new Type("java/lang/Class"), null, currentInstruction));
  }

  private static void pushConstant(Object value, String type) throws DecompilerException {
    currentInstruction.constant = value.toString();
    Type t;
    if (type == null) {
            String s = DecompilerLibrary.getType(value);
            t = new Type(3, s);
    }
    else t = new Type(2, type);
    stack.push(new Operand("CONSTANT", value, null, null,  t, null, currentInstruction));
  }

  private static void pushLocal(int index, String type) throws DecompilerException {
    Type t;
    currentInstruction.constant = String.valueOf(index);
    if (Decompiler.isLocal(index)) {
      t = new Type(2, type);
      if (locals.getSlot(index)==null){
        Decompiler.report("Local variable used before being set");
        LocalDescriptor descriptor 
             = new LocalDescriptor(null, type, index, t, currentInstruction);
        LocalVariableInfo.set(descriptor, currentInstruction, type);
        locals.setAtSlot(descriptor, index);
      }
      }
    else t = new Type(Decompiler.getParameterType(index));
    // The pushed load keeps the slot number; usedAs later resolves it against the table of the
    // instruction that made this load.
    stack.push(new Operand("GETLOCAL", new Integer(index),
         null, null, t, null, currentInstruction));
  }

  private static void pushNull() throws DecompilerException {
    stack.push(new Operand("null", null, null, null,
    		new Type(2,"Object"), null, currentInstruction));
  }

  private static void putField(boolean virt) throws DecompilerException {
    Operand object, arg2;
    String desc = getConstantName(readUnsignedShort());
    String name = nameMgr(getFieldName(desc), 3);
    String type = getFieldType(desc);
    type= nameMgr(type, 1);
    currentInstruction.constant = desc;
    arg2 =(Operand) stack.pop();
    operandUsedAsExact(arg2, type);
    if (virt) {
    	object = (Operand) stack.pop();
    	// TODO: Check to make sure right fieldname for containing class
    	operandUsedAsExact(object, DecompilerLibrary.removeMethodOrField(name));
    } else object= null;
    // On the first pass the operands left on the stack are told the field is about to change; the
    // value and receiver were already popped, so they are not notified.
    if (firstPass) saveStaleField(name);
    // TODO: Make allowed types differ for source V target field of
    //  an assignment
    Statement s = makeStatement(virt ? "PUTVIRTUAL":"PUTSTATIC",name,arg2,object, "ALWAYS");
    s.fieldType=type;
  }

  /**
   * Identity only: two separately built operands for the same expression do not match, while
   * entries copied by dup do.
   */
  private static boolean sameRef(Operand op1, Operand op2) {
    return op1==op2;
  }

  /**
   * Visits every stack entry from bottom to top.
   */
  private static void saveStaleField(String name) throws DecompilerException {
	    Operand op;
	    for (int i = 0; i<stack.size(); i++) {
	      op = (Operand) stack.get(i);
	      op.saveStaleField(name);
	    }
  }

   /**
    * Same walk as saveStaleField, with the local's slot instead of a field name.
    */
   private static void saveStaleLocal(int index) throws DecompilerException {
    Operand op;
    for (int i = 0; i<stack.size(); i++) {
      op = (Operand) stack.get(i);
      op.saveStaleLocal(index);
    }
  }

  /**
   * Same ':' precondition as getFieldName; the part before it is reduced by
   * AnalyzerUtilities.classOnlyName.
   */
  private static String sourceName(String desc) {
    String className = desc.substring(0,desc.indexOf(":"));
    return AnalyzerUtilities.classOnlyName(className);
  }

  /**
   * Moves the value on top into local slot index and replaces it by a load of that slot, so the
   * stack depth is unchanged. The new descriptor is linked to the source local's descriptor when
   * the value is itself a local load, otherwise to the value's type descriptor; unlike storeLocal
   * it has no previous descriptor and emits no statement. The pushed load's last field keeps the
   * stored value, which invoke follows to find a NEW behind the local.
   */
  private static void storeGeneratedLocalAndPush(int index)
           throws DecompilerException {
    Operand value = (Operand) stack.pop();
    LocalDescriptor newDescriptor,sourceDescriptor;
    String t=value.typeDescriptor.getBaseType();
    // An int constant keeps the int hint only when it is 0 or 1: a stored 7 becomes Number, a
    // stored 1 stays int.
    if (t=="int" && value.oper=="CONSTANT") { 
    	if (!DecompilerLibrary.zeroOrOne(value)) 
    		t="Number";
    	}
    operandUsedAsJVM(value, t);      
    Operand push;
    int slot = getSlotOfLocal(value);
    if (slot >= 0 ) {
      sourceDescriptor = getDescriptorInGenInsSlot(slot, value.genInstruction);
      newDescriptor = new LocalDescriptor(
         null, t, index, sourceDescriptor, currentInstruction);
      if (sourceDescriptor == null) 
          throw new DecompilerException(10131);
      sourceDescriptor.localsThatIFill.addElement(newDescriptor);
    } else newDescriptor = new LocalDescriptor(
                               null, t, index, value.typeDescriptor, currentInstruction);
    // The descriptor is registered with LocalVariableInfo under the value's operator and installed
    // at the slot before the replacing load is pushed.
    LocalVariableInfo.set(newDescriptor, currentInstruction, value.oper);
    locals.setAtSlot(newDescriptor, index);
    Type type = new Type(2, t);
    push = new Operand("GETLOCAL", new Integer(index), null, null,
                                  type, null, currentInstruction);
    push.last=value;
    stack.push(push);
  }

  /**
   * Pops the value, emits PUTLOCAL and records the value's use as the slot's type. A local slot
   * then gets a new descriptor chained to its previous descriptor and to the value's source; a
   * parameter slot only records an exact use of the parameter's declared type. Example: iconst_5
   * then istore_1 records Number, while iconst_1 then istore_1 keeps int.
   */
  private static void storeLocal(int index, String type) throws DecompilerException {
    Operand value;
    value = (Operand) stack.pop();
    if (type == "int" && value.oper=="CONSTANT") 
          if (!DecompilerLibrary.zeroOrOne(value)) 
              type="Number";
    LocalDescriptor newDescriptor, previousDescriptor,sourceDescriptor;
    // Runs after the value is popped, so only operands left on the stack are notified, and before
    // the new statement is attached.
    if (firstPass) saveStaleLocal(index); 
    makeStatement("PUTLOCAL", new Integer(index), value, null, "ALWAYS");
    operandUsedAsJVM(value, type);
    if (Decompiler.isLocal(index)) {
      previousDescriptor = locals.getSlot(index);
      int slot = getSlotOfLocal(value);
      if (slot >= 0 ) {
        sourceDescriptor = value.genInstruction.localTable.getSlot(slot);
        newDescriptor = new LocalDescriptor(
            previousDescriptor, type, index, sourceDescriptor, currentInstruction);
        if (sourceDescriptor == null) 
            throw new DecompilerException(10101);
        sourceDescriptor.localsThatIFill.addElement(newDescriptor);
      } else newDescriptor = new LocalDescriptor(
                               previousDescriptor, type, index, value.typeDescriptor,
                                                                    currentInstruction);
      LocalVariableInfo.set(newDescriptor, currentInstruction, value.oper);
      locals.setAtSlot(newDescriptor, index);
    } else operandUsedAsExact(value, Decompiler.getParameterType(index));
  }

  /**
   * Entry point, called once per instruction: installs all shared state, applies the opcode's
   * effect to oldStack and oldTable in place, and returns a two-element vector holding those same
   * objects. A wide prefix is not dispatched itself; inst.wide only changes how the modified
   * opcode reads its operands.
   */
  public static UniqueVector updateStack(byte[] originalCode, int location,
        Stack oldStack, Instruction inst, ClassInfo origin, String retType,
        LocalVariableTable oldTable, Parameter[] pla, boolean first) throws DecompilerException {
    boolean wide;
    int slot;
    currentInstruction = inst;
    classInfo = origin;
    code = originalCode;
    methodReturnType = retType;
    stack = oldStack;
    instructionLocation = inst.location;
    locals = oldTable;
    parameterLocalArray = pla;
    firstPass = first;
    // Kept so the shared cases below can tell getstatic from getfield, putstatic from putfield and
    // invokestatic from the other invokes.
    int opcode = inst.opcode;
    wide = inst.wide;
    switch(inst.opcode) {
    case 0:                     // nop
                                 break;
    case 1:                     // aconst_null
                                 pushNull();

                                 break;      
    // Constant-push opcodes supply an explicit type, so these constants get Type(2, ...) instead
    // of an inferred one.
    case 2:                     pushConstant(new Integer(-1),"int");    // iconst_m1
 
                                 break;
    case 3:                     pushConstant(new Integer(0),"int");     // iconst_0

                                 break;
    case 4:                     pushConstant(new Integer(1),"int");     // iconst_1

                                 break;
    case 5:                     pushConstant(new Integer(2),"int");     // iconst_2
 
                                 break;
    case 6:                     pushConstant(new Integer(3),"int");     // iconst_3

                                 break;
    case 7:                     pushConstant(new Integer(4),"int");     // iconst_4

                                 break;
    case 8:                     pushConstant( new Integer(5),"int");    // iconst_5

                                 break;                          
    case 9:                     pushConstant( new Long(0),"long");      // lconst_0
 
                                 break;
    case 10:                    pushConstant( new Long(1),"long");      // lconst_1

                                 break;
    case 11:                    pushConstant(new Float(0),"float");     // fconst_0
 
                                 break;
    case 12:                    pushConstant(new Float(1),"float");     // fconst_1
 
                                 break;
    case 13:                    pushConstant(new Float(2),"float");     // fconst_2

                                 break;
    case 14:                    pushConstant(new Double(0),"double");   // dconst_0

                                 break;
    case 15:                    pushConstant(new Double(1),"double");   // dconst_1

                                 break;
    case 16:                    pushConstant(getSignedByte(),"int");    // bipush

                                 break;
    case 17:                    pushConstant(getSignedShort(),"int");   // sipush

                                 break;
    // ldc reads a one-byte pool index and ldc_w a two-byte one; ldc2_w goes straight to
    // pushConstant, because it loads only long or double entries.
    case 18:                    ldc(readUnsignedByte());                // ldc

                                 break;
    case 19:                    ldc(readUnsignedShort());               // ldc_w
                                 break;
    case 20:                    pushConstant(                           // ldc2_w
                                 getConstant( readUnsignedShort()), null);
                                 break;
    // Loads with an explicit index read two bytes after wide and one byte otherwise; the _0 to _3
    // forms below fix the slot.
    case 21:                    pushLocal(wide ?                        // iload
                                         readUnsignedShort() :
                                                   readUnsignedByte(),"int");
 
                                 break; 
    case 22:                    slot = wide ? readUnsignedShort() :     // lload
        readUnsignedByte();
    pushLocal(slot,"long");     

                                 break;
    case 23:                    pushLocal(wide ?                        // fload
                                         readUnsignedShort() : 
                                                   readUnsignedByte(),"float");

                                 break;
    case 24:                    slot = wide ? readUnsignedShort() :     // dload
                                                   readUnsignedByte();
    pushLocal(slot,"double"); 

                                 break;
    case 25:                    slot = wide ? readUnsignedShort() :     // aload
                                                   readUnsignedByte();
    pushLocal(slot,"Object"); 

                                 break;
    case 26:                    pushLocal(0,"int");     // iload_0

                                 break;
    case 27:                    pushLocal(1,"int");     // iload_1
 
                                 break;
    case 28:                    pushLocal(2,"int");     // iload_2

                                 break;
    case 29:                    pushLocal(3,"int");     // iload_3

                                 break;
    case 30:                    pushLocal(0,"long");    // lload_0

                                 break;
    case 31:                    pushLocal(1,"long");    // lload_1

                                 break;
    case 32:                    pushLocal(2,"long");    // lload_2

                                 break;
    case 33:                    pushLocal(3,"long");    // lload_3

                                 break;
    case 34:                    pushLocal(0,"float");   // fload_0

                                 break;
    case 35:                    pushLocal(1,"float");   // fload_1

                                 break;
    case 36:                    pushLocal(2,"float");   // fload_2

                                 break;
    case 37:                    pushLocal(3, "float");  // fload_3

                                 break;
    case 38:                    pushLocal(0,"double");  // dload_0

                                 break;
    case 39:                    pushLocal(1,"double");  // dload_1

                                 break;
    case 40:                    pushLocal(2,"double");  // dload_2

                                 break;
    case 41:                    pushLocal(3,"double");  // dload_3

                                 break;
    case 42:                    pushLocal(0,"Object");  // aload_0

                                 break;
    case 43:                    pushLocal(1,"Object");  // aload_1

                                 break;
    case 44:                    pushLocal(2,"Object");  // aload_2

                                 break;
    case 45:                    pushLocal(3,"Object");  // aload_3

                                 break;
    case 46:                    arrayAccess("int");     // iaload

                                 break;
    case 47:                    arrayAccess("long");    // laload

                                 break;
    case 48:                    arrayAccess("float");   // faload

                                 break;
    case 49:                    arrayAccess("double");  // daload

                                 break;
    case 50:                    arrayAccess("Object");  // aaload

                                 break;
    case 51:                    arrayAccess("byte");    // baload

                                 break;
    case 52:                    arrayAccess("char");    // caload

                                 break;
    case 53:                    arrayAccess("short");   // saload

                                 break;
    // Stores mirror the loads: explicit-index forms honour wide, and the _0 to _3 forms fix the
    // slot.
    case 54:                    storeLocal(                             // istore
                                   wide ? readUnsignedShort() :
                                                   readUnsignedByte(),"int");

                                 break;
    case 55:                    storeLocal(wide ? readUnsignedShort() : // lstore
                                                   readUnsignedByte(),"long");

                                 break;
    case 56:                    storeLocal(wide ? readUnsignedShort() : // fstore
                                                   readUnsignedByte(),"float");

                                 break;
    case 57:                    storeLocal(wide ? readUnsignedShort() : // dstore
                                                   readUnsignedByte(),"double");

                                 break;
    case 58:                    storeLocal(wide ? readUnsignedShort() : // astore
                                                   readUnsignedByte(),"Object");

                                 break;
    case 59:                    storeLocal(0,"int");    // istore_0

                                 break;
    case 60:                    storeLocal(1,"int");    // istore_1

                                 break;
    case 61:                    storeLocal(2,"int");    // istore_2

                                 break;
    case 62:                    storeLocal(3,"int");    // istore_3

                                 break;
    case 63:                    storeLocal(0,"long");   // lstore_0

                                 break;
    case 64:                    storeLocal(1,"long");   // lstore_1

                                 break;
    case 65:                    storeLocal(2,"long");   // lstore_2

                                 break;
    case 66:                    storeLocal(3,"long");   // lstore_3

                                 break;
    case 67:                    storeLocal(0,"float");  // fstore_0

                                 break;
    case 68:                    storeLocal(1,"float");  // fstore_1

                                 break;
    case 69:                    storeLocal(2,"float");  // fstore_2

                                 break;
    case 70:                    storeLocal(3,"float");  // fstore_3

                                 break;
    case 71:                    storeLocal(0,"double"); // dstore_0

                                 break;
    case 72:                    storeLocal(1,"double"); // dstore_1

                                 break;
    case 73:                    storeLocal(2,"double"); // dstore_2

                                 break;
    case 74:                    storeLocal(3,"double"); // dstore_3

                                 break;
    case 75:                    storeLocal(0,"Object"); // astore_0

                                 break;
    case 76:                    storeLocal(1,"Object"); // astore_1

                                 break;
    case 77:                    storeLocal(2,"Object"); // astore_2

                                 break;
    case 78:                    storeLocal(3,"Object"); // astore_3

                                 break;
    case 79:                    arrayStore("int");      // iastore

                                 break;
    case 80:                    arrayStore("long");     // lastore

                                 break;
    case 81:                    arrayStore("float");    // fastore

                                 break;
    case 82:                    arrayStore("double");   // dastore

                                 break;
    case 83:                    arrayStore("Object");   // aastore

                                 break;
    case 84:                    arrayStore("byte");     // bastore

                                 break;
    case 85:                    arrayStore("char");     // castore

                                 break;
    case 86:                    arrayStore("short");    // sastore

                                 break;
    // pop only accepts a single-word entry; check reports a long or double here before it is
    // removed anyway.
    case 87:                    {   // pop
                                 Operand op = (Operand) stack.peek();
                                 check(op);
                                 stack.pop();
                                }

                                 break;
    case 88:                    {   // pop2
                                 Operand op1 = (Operand) stack.peek();
                                 // A two-word entry is one value, so pop2 removes one entry for
                                 // it; otherwise it removes two entries. Example: with a long on
                                 // top one entry goes, with two ints on top both go.
                                 if (op1.type2())
                                    stack.pop();
                                 else {
                                    stack.pop();
                                    stack.pop();
                                 }
                                 }
                                 break;
    // Both stack entries refer to the same Operand, so identity checks such as sameRef see them as
    // one value.
    case 89:                    {   // dup
                                 check((Operand) stack.peek());
                                 Operand x = (Operand) stack.pop();
                                 stack.push(x);
                                 stack.push(x);
                                 }
                                 break;
    // dup_x1 copies the top value beneath the second: [a, b] becomes [b, a, b].
    case 90:                    {   // dup_x1
                                 Operand op = (Operand) stack.pop();
                                 check(op);
                                 Operand x = (Operand) stack.pop();
                                 check(x);
                                 stack.push(op);
                                 stack.push(x);
                                 stack.push(op);
                                }
                                 break;
    case 91:                    {   // dup_x2
                                 Operand op = (Operand) stack.pop();
                                 check(op);
                                 Operand x = (Operand) stack.pop();
                                 // A two-word second value is one entry, so the copy goes beneath
                                 // it, [a, b] becoming [b, a, b]; otherwise it goes beneath the
                                 // third entry, [a, b, c] becoming [c, a, b, c].
                                 if (x.type2()) {
                                   stack.push(op);
                                   stack.push(x);
                                   stack.push(op);
                                 } else {
                                   Operand x2 = (Operand) stack.pop();
                                   check(x2);
                                   stack.push(op);
                                   stack.push(x2);
                                   stack.push(x);
                                   stack.push(op);
                                 }
                                }
                                 break;
    case 92:                    {   // dup2
                                 Operand x = (Operand) stack.pop();
                                 // dup2 duplicates one two-word entry, or the top two single-word
                                 // entries: [a, b] becomes [a, b, a, b].
                                 if (x.type2()) {
                                   stack.push(x);
                                   stack.push(x);
                                 } else {
                                   Operand x2 = (Operand) stack.pop();
                                   check(x2);
                                   stack.push(x2);
                                   stack.push(x);
                                   stack.push(x2);
                                   stack.push(x);
                                 }
                                }
                                 break;
    case 93:                    {   // dup2_x1
                                 Operand op = (Operand) stack.pop();
                                 // The duplicated unit goes beneath the next single-word entry:
                                 // with ints [a, b, c] becomes [b, c, a, b, c], and a two-word top
                                 // turns [a, b] into [b, a, b].
                                 if (op.type2()) {
                                   Operand x = (Operand) stack.pop();
                                   check(x);
                                   stack.push(op);
                                   stack.push(x);
                                   stack.push(op);
                                 } else {
                                   Operand x = (Operand) stack.pop();
                                   check(x);
                                   Operand x2 = (Operand) stack.pop();
                                   check(x2);
                                   stack.push(x);
                                   stack.push(op);
                                   stack.push(x2);
                                   stack.push(x);
                                   stack.push(op);
                                 }
                                }
                                 break;
    // The form is chosen from the widths of the top entries: two two-word values turn [a, b] into
    // [b, a, b]; a two-word top over two single words turns [a, b, c] into [c, a, b, c]; four
    // single words turn [a, b, c, d] into [c, d, a, b, c, d]; two single words over a two-word
    // value turn [a, b, c] into [b, c, a, b, c].
    case 94:                    {   // dup2_x2
                                 Operand x,x2,x3;
                                 x = (Operand) stack.pop();
                                 x2 = (Operand) stack.pop();
                                 if (x.type2() && x2.type2()) {
                                   stack.push(x);
                                   stack.push(x2);
                                   stack.push(x);
                                 } else if (x.type2() && !x2.type2()) {
                                   x3 = (Operand) stack.pop();
                                   check(x3);
                                   stack.push(x);
                                   stack.push(x3);
                                   stack.push(x2);
                                   stack.push(x);
                                 } else if (!x.type2() && !x2.type2()) {
                                   x3 = (Operand) stack.pop();
                                   if (!x3.type2()) {
                                     Operand x4 = (Operand) stack.pop();
                                     check(x4);
                                     stack.push(x2);
                                     stack.push(x);
                                     stack.push(x4);
                                     stack.push(x3);
                                     stack.push(x2);
                                     stack.push(x);
                                   } else {
                                     stack.push(x2);
                                     stack.push(x);
                                     stack.push(x3);
                                     stack.push(x2);
                                     stack.push(x);
                                   }
                                 } else {
                                   x3 = (Operand) stack.pop();
                                   check(x3);
                                   stack.push(x);
                                   stack.push(x3);
                                   stack.push(x2);
                                   stack.push(x);
                                 }
                                }
                                 break;
    // swap exchanges two single-word entries; check reports either being two-word.
    case 95:                    {   // swap
                                 Operand op1;
                                 Operand op2 = (Operand) stack.pop();
                                 check(op2);
                                 op1 = (Operand) stack.pop();
                                 check(op1);
                                 stack.push(op2);
                                 stack.push(op1);}

                                 break;
    // Arithmetic opcodes pass the operator and the opcode's type; int variants get their widened
    // hints inside arithmetic.
    case 96:                    arithmetic("ADD", "int");       // iadd

                                 break;
    case 97:                    arithmetic("ADD", "long");      // ladd

                                 break;
    case 98:                    arithmetic("ADD", "float");     // fadd

                                 break;
    case 99:                    arithmetic("ADD", "double");    // dadd

                                 break;
    case 100:                   arithmetic("SUB", "int");       // isub

                                 break;
    case 101:                   arithmetic("SUB", "long");      // lsub

                                 break;
    case 102:                   arithmetic("SUB", "float");     // fsub

                                 break;
    case 103:                   arithmetic("SUB", "double");    // dsub

                                 break;
    case 104:                   arithmetic("MUL", "int");       // imul

                                 break;
    case 105:                   arithmetic("MUL", "long");      // lmul

                                 break;
    case 106:                   arithmetic("MUL", "float");     // fmul

                                 break;
    case 107:                   arithmetic("MUL", "double");    // dmul

                                 break;
    case 108:                   arithmetic("DIV", "int");       // idiv

                                 break;
    case 109:                   arithmetic("DIV", "long");      // ldiv

                                 break;
    case 110:                   arithmetic("DIV", "float");     // fdiv

                                 break;
    case 111:                   arithmetic("DIV", "double");    // ddiv

                                 break;
    case 112:                   arithmetic("REM", "int");       // irem

                                 break;
    case 113:                   arithmetic("REM", "long");      // lrem

                                 break;
    case 114:                   arithmetic("REM", "float");     // frem

                                 break;
    case 115:                   arithmetic("REM", "double");    // drem

                                 break;
    case 116:                   arithmetic("NEG", "int");       // ineg

                                 break;
    case 117:                   arithmetic("NEG", "long");      // lneg

                                 break;
    case 118:                   arithmetic("NEG", "float");     // fneg

                                 break;
    case 119:                   arithmetic("NEG", "double");    // dneg

                                 break;
    case 120:                   arithmetic("SHL", "int");       // ishl

                                 break;
    case 121:                   arithmetic("SHL", "long");      // lshl

                                 break;
    case 122:                   arithmetic("SHR", "int");       // ishr

                                 break;
    case 123:                   arithmetic("SHR", "long");      // lshr

                                 break;
    case 124:                   arithmetic("USR", "int");       // iushr

                                 break;
    case 125:                   arithmetic("USR", "long");      // lushr
 
                                 break;
    case 126:                   arithmetic("AND", "int");       // iand

                                 break;
    case 127:                   arithmetic("AND", "long");      // land

                                 break;
    case 128:                   arithmetic("OR", "int");        // ior

                                 break;
    case 129:                   arithmetic("OR", "long");       // lor

                                 break;
    case 130:                   arithmetic("XOR", "int");       // ixor

                                 break;
    case 131:                   arithmetic("XOR", "long");      // lxor

                                 break;
    // iinc leaves the stack unchanged; increment only emits a statement.
    case 132:                   increment(wide);                // iinc
 
                                 break;
    case 133:                   conversionTo("int", "long");    // i2l

                                 break;
    case 134:                   conversionTo("int", "float");   // i2f

                                 break;
    case 135:                   conversionTo("int", "double");  // i2d

                                 break;
    case 136:                   conversionTo("long", "int");    // l2i

                                 break;
    case 137:                   conversionTo("long", "float");  // l2f
                                                         
                                 break;
    case 138:                   conversionTo("long", "double"); // l2d

                                 break;
    case 139:                   conversionTo("float", "int");   // f2i

                                 break;
    case 140:                   conversionTo("float", "long");  // f2l

                                 break;
    case 141:                   conversionTo("float", "double");    // f2d

                                 break;
    case 142:                   conversionTo("double", "int");  // d2i

                                 break;
    case 143:                   conversionTo("double", "long"); // d2l

                                 break;
    case 144:                   conversionTo("double", "float");    // d2f

                                 break;
    case 145:                   conversionTo("int", "byte");    // i2b

                                 break;
    case 146:                   conversionTo("int", "char");    // i2c

                                 break;
    case 147:                   conversionTo("int", "short");   // i2s

                                 break;

    // The comparison opcodes reuse arithmetic with CMP; fcmpl and fcmpg, like dcmpl and dcmpg,
    // yield the same operand, so the NaN-ordering variant is not recorded.
    case 148:                 arithmetic("CMP", "long");        // lcmp

                                 break;
    case 149:                                                   // fcmpl
    case 150:                 arithmetic("CMP", "float");       // fcmpg

                                 break;
    case 151:                                                   // dcmpl
    case 152:                 arithmetic("CMP", "double");      // dcmpg

                                 break;
    // ifeq to ifle compare one value against zero; the if_icmp and if_acmp opcodes that follow
    // compare two popped values.
    case 153:                 ifBranch("EQ");                   // ifeq

                                 break;
    case 154:                 ifBranch("NE");                   // ifne

                                 break;
    case 155:                 ifBranch("LT");                   // iflt

                                 break;
    case 156:                 ifBranch("GE");                   // ifge

                                 break;
    case 157:                 ifBranch("GT");                   // ifgt

                                 break;
    case 158:                 ifBranch("LE");                   // ifle

                                 break;
    case 159:                 ifBranchWithCompare("int", "EQ"); // if_icmpeq

                                 break;
    case 160:                 ifBranchWithCompare("int", "NE"); // if_icmpne

                                 break;
    case 161:                 ifBranchWithCompare("int", "LT"); // if_icmplt

                                 break;
    case 162:                 ifBranchWithCompare("int", "GE"); // if_icmpge

                                 break;
    case 163:                 ifBranchWithCompare("int", "GT"); // if_icmpgt

                                 break;
    case 164:                 ifBranchWithCompare("int", "LE"); // if_icmple
                              
                                 break;
    case 165:                 ifBranchWithCompare("Object", "EQ");  // if_acmpeq

                                 break;
    case 166:                 ifBranchWithCompare("Object", "NE");  // if_acmpne

                                 break;
    // jsr, jsr_w and ret become statements without operands and leave the stack as it is.
    case 168:                                                   // jsr
    case 201:                   makeStatement("JSRCALL",null,null,"ALWAYS");    // jsr_w

                                 break;
    case 169:                   makeStatement("JRETURN",null,null,"ALWAYS");    // ret

                                 break;
    case 170:                                                   // tableswitch
    case 171:                   multiBranch();                  // lookupswitch

                                 break;
    case 172:                   doReturn("int");                // ireturn

                                 break;
    case 173:                   doReturn("long");               // lreturn

                                 break;
    case 174:                   doReturn("float");              // freturn

                                 break;
    case 175:                   doReturn("double");             // dreturn

                                 break;
    case 176:                   doReturn("Object");             // areturn

                                 break;
    case 177:                   doReturn("void");               // return

                                 break;
    // getfield, putfield and the non-static invokes share code with their static forms, telling
    // them apart by opcode.
    case 178:                                                   // getstatic
    case 180:                    getField(opcode==180);         // getfield

                                 break;
    case 179:                                                   // putstatic
    case 181:                    putField(opcode==181);         // putfield
 
                                 break; 
    case 182:                                                   // invokevirtual
    case 183:                                                   // invokespecial
    case 184:                                                   // invokestatic
    case 185:                    invoke(opcode!=184);           // invokeinterface

                                 break;
    case 187:                   newObject();                    // new
                                 break;
    // newarray names a primitive element type through a code byte; the type passed on is that name
    // plus "[]".
    case 188:                   newArray(getStringType(readUnsignedByte())+"[]",1);    // newarray

                                 break;
    // anewarray names the element class; an array element gets its field-type form first, and a
    // name containing "unknown", such as the fallback from getConstantName, is reported before the
    // one-dimensional array is built.
    case 189:                   String elementType = getConstantName(readUnsignedShort());  // anewarray
                                 if (elementType.charAt(0)=='[') elementType=AnalyzerUtilities.getFieldType(elementType);
                                 if (elementType.indexOf("unknown") >=0) {
                                       Decompiler.report("Field of unknown type found");}
                                 newArray(elementType+"[]", 1);
 
                                 break;
    case 190:                   arrayLength();                  // arraylength
 
                                 break;         
    case 191:                   athrow();                       // athrow
 
                                 break;
    case 192:                   checkcast();                    // checkcast
 
                                 break; 
    case 193:                   instanceOf();                   // instanceof
 
                                 break;
    case 194:                   monitor(true);                  // monitorenter
 
                                 break;
    case 195:                   monitor(false);                 // monitorexit

                                 break;
    // The multianewarray pool entry already names the complete array type, so no "[]" is appended;
    // the byte at offset 3 gives how many sizes to pop.
    case 197:                     newArray(AnalyzerUtilities.getFieldType(    // multianewarray
                                 getConstantName(readUnsignedShort())),readUnsignedByteAt3());
 
                                 break;
    case 198:                   ifBranchCompareNull("EQN");     // ifnull
 
                                 break;
    case 199:                   ifBranchCompareNull("NEN");     // ifnonnull
 
                                 break;
    case 999:                   infloop();                      // infinite loop marker

                               break;
    // Opcodes with no case here are reported.
    default:
                               Decompiler.report("Unexpected opcode encountered");
 
                                break;
    }
    // Only when not on the first pass, and only for instructions with a non-negative saveLabel, is
    // the top of the stack moved into the generated local numbered by saveLabel; this runs after
    // the opcode's own effect, so it sees the stack as the opcode left it.
    if (!(firstPass)) 
          if (currentInstruction.saveLabel >= 0) 
               storeGeneratedLocalAndPush (currentInstruction.saveLabel);
    // The vector holds the same stack and table objects the caller passed, stack first.
    UniqueVector ret = new UniqueVector();
    ret.addElement(stack);
    ret.addElement(locals);
    return ret;
  }

  private static void use(int index, String asType, int param, Instruction i)
      throws DecompilerException {
    if (Decompiler.isLocal(index)) {
      LocalDescriptor descriptor = getDescriptorInGenInsSlot(index, i);
      if (descriptor == null) throw new DecompilerException(10103); 
      LocalVariableInfo.used(descriptor, i, null);
      descriptor.usedAs(asType,param);
    }
  }

  private static void useConstantOperand(String type,int certain, Operand op)
      throws DecompilerException {
  }

  /**
   * Only local loads and constants are inspected; compound operands such as ADD or CAST record
   * nothing, even when their children are locals, because only the operand itself is examined.
   */
  private static void usedAs(Operand op, String type, int certain)
      throws DecompilerException {
    if (op.oper == "GETLOCAL") {
      use(((Integer) op.constantOrName).intValue(),
           type, certain, op.genInstruction);
     }
     else if (op.oper == "CONSTANT") {
       useConstantOperand(type, certain, op);
     }
  }

  private static void verifyNames(Operand op, String className) throws DecompilerException {
	    // op.oper must be NEW
	    String fullClassName=(String)op.constantOrName;
	    if (!DecompilerLibrary.removeMethodOrField(className).equals(fullClassName))
	            throw new DecompilerException(3201); 
  }

}
