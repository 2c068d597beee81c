/*
 * Builds and renders Java expression trees from bytecode stack values. Each node holds an operator
 * string, a constant or name, a vector of child operands and a type, and registers itself with the
 * instruction that pushed it. output walks the tree recursively and dispatches on oper to a
 * formatter that writes source text. It passes the parent operator down so a child can decide on
 * parentheses, and an optional requested type so the child can pick a literal form or add a cast.
 * touch, markNever, saveStaleField and saveStaleLocal recurse through the same children to count
 * reuse, mark statements and ask for stack values to be saved.
 */
package org.apache.tools.analyzer;

import org.apache.tools.analyzer.info.LocalVariableInfo;

public class Operand extends ProgramElement {
	/**
	 * The type recorded at construction; getMyType may derive a different one for locals, array
	 * accesses, unresolved AND/OR nodes and constants.
	 */
	public Type typeDescriptor;
	/**
	 * Counts touch calls; the second touch of a node that carries a statement either fails or
	 * marks the value for saving.
	 */
	public int touchCount = 0;
	public Statement statement = null;
	public Operand last = null;
	/**
	 * When non-null, local and field reads get a "++" suffix if the value is 1 and "--" for any
	 * other value, so -1 renders "x--".
	 */
	public Integer incrementValue = null;

	/**
	 * Null operands are skipped, so the vector holds zero to two children in the order first,
	 * second; get(0) is therefore firstOperand.
	 */
	public Operand(String oper, Object constantOrName, Operand firstOperand, Operand secondOperand, Type typeDescriptor, Statement statement, Instruction genInstruction) throws DecompilerException {
		this.oper = oper;
		this.typeDescriptor = typeDescriptor;
		this.constantOrName = constantOrName;
		this.genInstruction = genInstruction;
		operands = new UniqueVector(2, 2);
		if (firstOperand != null)
			operands.addElement(firstOperand);
		if (secondOperand != null)
			operands.addElement(secondOperand);
		this.statement = statement;
		// Registration comes last so the instruction receives a node whose fields are all set.
		if (this.genInstruction != null)
			this.genInstruction.whatYouPush(this);
	}

	/**
	 * Stores the given vector reference itself, so later changes by the caller show up in this
	 * node; only a fixed set of operators is accepted here.
	 */
	public Operand(String oper, Object constantOrName, UniqueVector operands, Type typeDescriptor, Statement statement, Instruction genInstruction) throws DecompilerException {
		this.oper = oper;
		this.typeDescriptor = typeDescriptor;
		this.constantOrName = constantOrName;
		this.operands = operands;
		this.genInstruction = genInstruction;
		this.statement = statement;
		if (!(this.oper == "INITIALIZE" || this.oper == "NEWINITIALIZE" || this.oper == "INVOKEVIRTUAL" || this.oper == "INVOKESTATIC" || this.oper == "NEWARRAY" || this.oper == "ARRAYSTORE" || arithmeticOrLogicalOperator(this.oper)))
			throw new DecompilerException(3103);
		if (this.genInstruction != null)
			this.genInstruction.whatYouPush(this);
	}

	/**
	 * Child 1 is written on the left and child 0 on the right: SUB with get(0)=b and get(1)=a
	 * renders "a - b". The result is parenthesized unless the parent has the same commutative
	 * operator, so ADD under ADD gives "a + b" inside "... + c" without extra brackets.
	 */
	private static String arithmeticOperator(String oper, UniqueVector operands, String operParent) throws DecompilerException {
		Operand firstOperand = (Operand) operands.elementAt(0);
		Operand secondOperand = (Operand) operands.elementAt(1);
		if (firstOperand == null || secondOperand == null)
			throw new DecompilerException(1833);
		String op;
		// If either side is boolean, both sides are asked to render as boolean, so a 0 or 1
		// constant comes out as false or true.
		if (firstOperand.trueBoolean() || secondOperand.trueBoolean())
			op = "boolean";
		else
			op = null;
		String s = secondOperand.output(oper, op) + " " + getArithmeticString(oper) + " " + firstOperand.output(oper, op);
		if (operParent == null)
			return "(" + s + ")";
		if (operParent.equals(oper) && commutative(oper))
			return s;
		else
			return "(" + s + ")";
	}

	/**
	 * NOT and NEG are tested first because getArithmeticString also maps them and they take a
	 * single operand. CMP falls into the binary arithmetic branch and is written as a subtraction.
	 */
	private String arithmeticOrLogical(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		String s = null;
		if (oper == "NOT")
			s = notOperator(operands, operParent);
		else if (oper == "NEG")
			s = negOperator(operands, operParent);
		else if (binaryArithmeticOperator(oper))
			s = arithmeticOperator(oper, operands, operParent);
		else if (numericEqualityOperator(oper))
			s = equalityOperator(oper, operands, operParent);
		else if (quantityComparisonOperator(oper))
			s = quantityOperator(oper, operands, operParent);
		else if (nullEqualityOperator(oper))
			s = nullEquality(oper, operands, operParent);
		else
			throw new DecompilerException(3121);
		return s;
	}

	/**
	 * An operator counts if it has an arithmetic symbol or a comparison symbol; this set also
	 * decides what the vector constructor accepts.
	 */
	private static boolean arithmeticOrLogicalOperator(String oper) {
		if (getArithmeticString(oper) != null)
			return true;
		if (getCompareString(oper) != null)
			return true;
		return false;
	}

	/**
	 * Child 1 is the array reference and child 0 the index; the index is rendered with an "int"
	 * hint.
	 */
	private String arrayAccess(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		// build the array element access expression
		Type arrayType = secondOperand.getMyType();

		String secondOperandOutput;
		String s;
		// Either branch leaves s holding an array type name ending in "[]", which the cast check
		// below strips.
		if (arrayType.isArrayType()) {
			secondOperandOutput = secondOperand.output(null, null);
			s = arrayType.getResolvedType();
		} else {// wanted an array and got an array element
			// The array operand's own type is not an array type, so an array type is built from
			// the instruction's element type and requested from it.
			s = nameFor(arrayInstructionType) + "[]";
			secondOperandOutput = secondOperand.output(null, s);
		}

		String returnString = secondOperandOutput + "[" + firstOperand.output(null, "int") + "]";

		// A cast is added only when the requested type differs from the element type.
		if (optionalType != null) {
			// Example: s "int[]" gives element "int"; a request for "long" then yields "((long)
			// a[i])".
			String elementType = s.substring(0, s.length() - 2);
			if (!elementType.equals(optionalType))
				returnString = "((" + NameMgr.useConvert(optionalType, 1) + ") " + returnString + ")";
		}
		return returnString;
	}

	/**
	 * Only an Integer 0 or 1 maps to a boolean literal; any other value, such as 2, throws.
	 */
	private String asBoolean(Object o) throws DecompilerException {
		if (o instanceof Integer) {
			int value = ((Integer) o).intValue();
			if (value == 0)
				return "false";
			if (value == 1)
				return "true";
		}
		throw new DecompilerException(3151);
	}

	/**
	 * The int value is narrowed to char before formatting; a non-Integer object fails with
	 * ClassCastException.
	 */
	private String asChar(Object o) {
		return DecompilerLibrary.asChar((char) ((Integer) o).intValue());
	}

	private String asDouble(Object o) {
		// Uses nonFinite's text when it returns one, otherwise the node's own constant as written
		// by toString.
		String n = DecompilerLibrary.nonFinite(constantOrName, "Double"); // no literal for these
		return n != null ? n : constantOrName.toString();
	}

	private String asFloat(Object o) {
		String n = DecompilerLibrary.nonFinite(constantOrName, "Float"); // no literal for these
		// A finite float gets the "f" suffix, so 1.5 renders "1.5f".
		return n != null ? n : constantOrName.toString() + "f";
	}

	private String asInt(Object o) {
		String returnString = o.toString();
		// A non-Integer constant, such as a Long 5, is wrapped as "((int) 5)".
		if (!(o instanceof Integer))
			returnString = "((int) " + returnString + ")";
		return returnString;
	}

	private String asLong(Object o) {
		// Appends the long suffix: 42 renders "42L".
		return constantOrName.toString() + "L";
	}

	/**
	 * Includes CMP and the short-circuit LAND/LOR alongside the bitwise and arithmetic operators.
	 */
	public static boolean binaryArithmeticOperator(String oper) {
		return oper.equals("ADD")
		|| oper.equals("MUL")
		|| oper.equals("SUB")
		|| oper.equals("XOR")
		|| oper.equals("OR")
		|| oper.equals("AND")
		|| oper.equals("DIV")
		|| oper.equals("SHR")
		|| oper.equals("USR")
		|| oper.equals("SHL")
		|| oper.equals("CMP")
		|| oper.equals("REM")
		|| oper.equals("LAND") || oper.equals("LOR");
	}

	/**
	 * direction is the constant's boolean value. x == true (EQ, 1) and x != false (NE, 0) give
	 * "x"; the other two pairs, such as x == false, give "!x".
	 */
	private static String booleanExpression(Operand o, String oper, int direction) throws DecompilerException {
		String s = o.output(null);
		if ((oper == "EQ" && direction == 1) ||
				(oper == "NE" && direction == 0))
			return s;
		return "!" + s;
	}

	/**
	 * The target type name comes from constantOrName; the child is rendered with no parent and no
	 * type hint.
	 */
	private String cast(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		String s = getNameToUse(1);
		String firstOperandOutput = firstOperand.output(null, null);
		return "((" + s + ") " + firstOperandOutput + ")";
	}

	/**
	 * Used only to drop parentheses when a child has the same operator as its parent.
	 */
	private static boolean commutative(String oper) {
		return oper.equals("MUL") || oper.equals("ADD") || oper.equals("LAND") || oper.equals("LOR");
	}

	/**
	 * Class literals and strings are handled before any type lookup; other constants are formatted
	 * by the requested type if given, else by the descriptor's constant type.
	 */
	private String constant(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		if (constantOrName == null)
			throw new DecompilerException(8305);
		if (constantOrName instanceof Type) // a class literal
			return NameMgr.useConvert(((Type) constantOrName).getType(), 1) + ".class";
		if (constantOrName instanceof String)
			return "\"" + DecompilerLibrary.makeReadable((String) constantOrName) + "\"";
		String myType;
		if (optionalType != null)
			myType = optionalType;
		else
			myType = typeDescriptor.getResolvedTypeConstant();
		// Example: Integer 1 with a "boolean" request gives "true", with "short" it gives
		// "((short) 1)".
		if (myType.equals("boolean"))
			return asBoolean(constantOrName);
		if (myType.equals("int"))
			return asInt(constantOrName);
		if (myType.equals("char"))
			return "((char) " + asChar(constantOrName) + ")";
		if (myType.equals("byte"))
			return "((byte) " + asInt(constantOrName) + ")";
		if (myType.equals("short"))
			return "((short) " + asInt(constantOrName) + ")";
		if (myType.equals("float"))
			return asFloat(constantOrName);
		if (myType.equals("long"))
			return asLong(constantOrName);
		if (myType.equals("double"))
			return asDouble(constantOrName);
		if (myType.equals("java/lang/String"))
			return constantOrName.toString();
		// A constant whose type matches none of the names above throws.
		throw new DecompilerException(23003);
	}

	/**
	 * Maps a resolved type name to its zero literal, e.g. "long" to "0L" and "java/lang/Object" to
	 * "null"; any other name, including other class names, yields "0".
	 */
	public static String convertZero(String s) {
		if (s == "float")
			return "0.0f";
		if (s == "long")
			return "0L";
		if (s == "double")
			return "0.0";
		if (s == "boolean")
			return "false";
		if (s == "int")
			return "0";
		if (s == "short")
			return "0";
		if (s == "byte")
			return "0";
		if (s == "char")
			return "\'\\000\'";
		if (s == "Object")
			return "null";
		if (s == "java/lang/Object")
			return "null";
		return "0";
	}

	/**
	 * The zero literal is chosen from the other operand's type, so a zero compared with a long
	 * becomes "0L".
	 */
	private static String convertZero(Operand o) throws DecompilerException {
		Type t = o.getMyType();
		String s = t.getResolvedType();
		return convertZero(s);
	}

	private static String equalityOperator(String oper, UniqueVector operands, String operParent) throws DecompilerException {
		Operand firstOperand = (Operand) operands.elementAt(0);
		Operand secondOperand = (Operand) operands.elementAt(1);
		if (firstOperand == null || secondOperand == null)
			throw new DecompilerException(1835);
		// A CMP(a, b) compared with an untyped zero is folded into a direct comparison of a and b.
		if (cmpAgainstZero(oper, operands) != null)
			return cmpAgainstZero(oper, operands).output(operParent);
		int value;
		// convert boolean expression to a boolean operator. If one of the
		// operands is known to be a constant translate that to a boolean
		// expression.
		if (isOpBoolean(firstOperand) && isOpBoolean(secondOperand)) {
			value = getBooleanValue(secondOperand);
			if (value >= 0)
				return booleanExpression(firstOperand, oper, value);
			value = getBooleanValue(firstOperand);
			if (value >= 0)
				return booleanExpression(secondOperand, oper, value);
		}
		// convert undetermined zeroes.
		String operString1 = firstOperand.output(null);
		String operString2 = secondOperand.output(null);
		if (firstOperand.isUndeterminedZero())
			operString1 = convertZero(secondOperand);
		if (secondOperand.isUndeterminedZero())
			operString2 = convertZero(firstOperand);
		// set equality of object to correct object type
		if ((isLocalObj(firstOperand) || isLocalObj(secondOperand)) && !firstOperand.getMyType().equals(secondOperand.getMyType())) {
			operString1 = firstOperand.output(null, "java/lang/Object");
			operString2 = secondOperand.output(null, "java/lang/Object");
		}
		// if a constant then it should be on the right side of statement
		String s;
		// A constant in child 1 keeps the order get(0) op get(1); otherwise get(1) op get(0).
		// Either way x compared with 5 prints "x == 5".
		if (secondOperand.oper.equals("CONSTANT"))
			s = operString1 + " " + getCompareString(oper) + " " + operString2;
		else
			s = operString2 + " " + getCompareString(oper) + " " + operString1;
		if (operParent == null)
			return s;
		return "(" + s + ")";
	}

	/**
	 * Returns null rather than throwing when there is no vector or n is out of range.
	 */
	public Operand get(int n) throws DecompilerException {
		if (operands == null)
			return null;
		if (n < 0 || n >= operands.size())
			return null;
		return (Operand) operands.elementAt(n);
	}

	private static String getArithmeticString(String oper) {
		if (oper == "ADD")
			return "+";
		if (oper == "SUB")
			return "-";
		if (oper == "MUL")
			return "*";
		if (oper == "DIV")
			return "/";
		if (oper == "OR")
			return "|";
		if (oper == "LOR")
			return "||";
		if (oper == "AND")
			return "&";
		if (oper == "LAND")
			return "&&";
		if (oper == "XOR")
			return "^";
		if (oper == "REM")
			return "%";
		if (oper == "SHL")
			return "<<";
		if (oper == "SHR")
			return ">>";
		if (oper == "USR")
			return ">>>";
		// NEG and CMP both map to "-", and NOT to "!", which makes all three count as arithmetic
		// or logical operators.
		if (oper == "NEG")
			return "-";
		if (oper == "CMP")
			return "-";
		if (oper == "NOT")
			return "!";
		return null;
	}

	/**
	 * Returns 0 or 1 for a constant with that boolean meaning, including the untyped "Zero" marker
	 * as 0, and -1 for anything else.
	 */
	private static int getBooleanValue(Operand o) {
		if (o.oper == "CONSTANT") {
			if (o.constantOrName == "Zero")
				return 0;
			if (o.constantOrName instanceof Integer) {
				int value = ((Integer) o.constantOrName).intValue();
				if (value == 0)
					return 0;
				if (value == 1)
					return 1;
			}
		}
		return -1;
	}

	private static String getCompareString(String oper) {
		if (oper == "EQ")
			return "==";
		if (oper == "NE")
			return "!=";
		if (oper == "LT")
			return "<";
		if (oper == "GE")
			return ">=";
		if (oper == "GT")
			return ">";
		if (oper == "LE")
			return "<=";
		// The null comparisons EQN and NEN share symbols with EQ and NE.
		if (oper == "EQN")
			return "==";
		if (oper == "NEN")
			return "!=";
		return null;
	}

	/**
	 * The name is looked up by slot index at the pushing instruction. A cast for a differing
	 * requested type wraps the name before any increment suffix is appended.
	 */
	private String getLocal(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		Integer i = (Integer) constantOrName;
		String localName = LocalVariableInfo.getLocalName(i, genInstruction);
		if (optionalType != null) {
			String myType = getMyType().getResolvedType();
			if (!myType.equals(optionalType))
				localName = "((" + NameMgr.useConvert(optionalType, 1) + ") " + localName + ")";
		}
		if (incrementValue != null)
			return localName + (incrementValue.intValue() == 1 ? "++" : "--");
		else
			return localName;
	}

	/**
	 * Locals and array elements take their types from elsewhere and must be fully resolved; other
	 * nodes fall back to the descriptor after resolveAsLocal updates it.
	 */
	public Type getMyType() throws DecompilerException {
		if (oper == "GETLOCAL") {
			Integer i = (Integer) constantOrName;
			Type local = LocalVariableInfo.getLocalType(i, genInstruction);
			if (!local.fullyResolved())
				throw new DecompilerException(21001);
			return local;
		}
		if (oper == "ARRAYACCESS") {
			Type t = get(1).getMyType();
			if (!t.fullyResolved())
				throw new DecompilerException(21003);
			Type elementType = t.arrayElementType();
			if (elementType == null)// element type unknown
			{
				// A placeholder type is returned instead of failing when the element type is
				// unknown.
				return new Type("CompletelyTotallyUnknown");
			} else
				return elementType;
		}
		if (!typeDescriptor.fullyResolved()) {
			// A constant that is not 0/1 takes its type from the descriptor's constant type,
			// without resolving the descriptor.
			if (oper == "CONSTANT" && getBooleanValue(this) == -1)
				return new Type(typeDescriptor.getResolvedTypeConstant());
			if (oper == "AND" || oper == "OR") {
				// a 0 or 1 constant goes by the other side: asking its own type makes it boolean
				Operand a = getBooleanValue(get(0)) != -1 ? get(1) : get(0), b = getBooleanValue(get(1)) != -1 ? a : get(1);
				if (a.getMyType().getResolvedType().equals("boolean") && b.getMyType().getResolvedType().equals("boolean"))
					return new Type("boolean");
				else if (a.getMyType().getBaseType().equals("int") && b.getMyType().getBaseType().equals("int"))
					return new Type("int");
			}
		}
		// Reached when no rule above produced a type, including AND/OR nodes whose sides are
		// neither both boolean nor both int.
		typeDescriptor.resolveAsLocal();
		return typeDescriptor;
	}

	/**
	 * constantOrName must hold a String here.
	 */
	private String getNameToUse(int convert) {
		return NameMgr.useConvert((String) constantOrName, convert);
	}

	/**
	 * Gives the logical negation, used by NOT to flip a comparison: !(a < b) becomes a >= b.
	 */
	private static String getOpposite(String oper) {
		if (oper == "EQ")
			return "NE";
		if (oper == "NE")
			return "EQ";
		if (oper == "LT")
			return "GE";
		if (oper == "GE")
			return "LT";
		if (oper == "GT")
			return "LE";
		if (oper == "LE")
			return "GT";
		if (oper == "EQN")
			return "NEN";
		if (oper == "NEN")
			return "EQN";
		return null;
	}

	/**
	 * Gives the operator for swapped sides: a < b is b > a. Only order comparisons are valid here;
	 * EQ or NE throws.
	 */
	private static String getReverse(String oper) throws DecompilerException {
		if (oper == "LT")
			return "GT";
		if (oper == "GE")
			return "LE";
		if (oper == "GT")
			return "LT";
		if (oper == "LE")
			return "GE";
		throw new DecompilerException(1851);
	}

	/**
	 * Here the increment suffix is placed inside any cast, unlike in getLocal.
	 */
	private String getStatic(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		String s = (String) constantOrName;
		s = getStaticFieldName(s);
		String returnString;
		if (incrementValue != null)
			returnString = s + (incrementValue.intValue() == 1 ? "++" : "--");
		else
			returnString = s;
		if (optionalType != null) {
			String myType = getMyType().getResolvedType();
			if (!myType.equals(optionalType))
				returnString = "((" + NameMgr.useConvert(optionalType, 1) + ") " + returnString + ")";
		}
		return returnString;
	}

	/**
	 * s is the member name without its class. The reference is built from the owner part and the
	 * object operand and is placed directly before s, so it supplies any separator itself.
	 */
	private String getVirtual(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		String s = (String) constantOrName;
		s = DecompilerLibrary.removeClass(s);
		String reference = (String) constantOrName;
		reference = DecompilerLibrary.removeMethodOrField(reference);
		reference = getFieldObjectReference(firstOperand, reference);
		String returnString;
		if (incrementValue != null)
			returnString = reference + s + (incrementValue.intValue() == 1 ? "++" : "--");
		else
			returnString = reference + s;
		if (optionalType != null) {
			String myType = getMyType().getResolvedType();
			if (!myType.equals(optionalType))
				returnString = "((" + NameMgr.useConvert(optionalType, 1) + ") " + returnString + ")";
		}
		return returnString;
	}

	/**
	 * True only for a local whose descriptor has base type Object.
	 */
	private static boolean isLocalObj(Operand o) throws DecompilerException {
		if (o.oper == "GETLOCAL" && o.typeDescriptor.getBaseType() == "Object")
			return true;
		return false;
	}

	/**
	 * A constant counts as boolean only if it is 0, 1 or the Zero marker; anything else goes by
	 * its resolved type.
	 */
	private static boolean isOpBoolean(Operand firstOperand) throws DecompilerException {
		if (firstOperand.oper == "CONSTANT")
			return getBooleanValue(firstOperand) != -1;
		return firstOperand.getMyType().getResolvedType().equals("boolean");
	}

	/**
	 * In a virtual method, local slot 0 holds the receiver.
	 */
	public boolean isThis() {
		if (Decompiler.isVirtualMethod())
			if (oper == "GETLOCAL") {
				Integer i = (Integer) constantOrName;
				if (i.intValue() == 0)
					return true;
			}
		return false;
	}

	/**
	 * The "Zero" marker is a constant whose type is not yet known and is settled by the other side
	 * of a comparison.
	 */
	private boolean isUndeterminedZero() {
		if (oper == "CONSTANT")
			if (constantOrName == "Zero")
				return true;
		return false;
	}

	/**
	 * Marks this node's statement before recursing into every child.
	 */
	public void markNever() throws DecompilerException {
		if (statement != null)
			statement.markNever();
		for (int i = 0; i < operands.size(); i++)
			((Operand) operands.elementAt(i)).markNever();
	}

	/**
	 * Basic types other than void map to themselves and Object maps to java/lang/Object; any other
	 * name is reported and treated as "int".
	 */
	private String nameFor(String baseType) {
		if (AnalyzerUtilities.isBasicType(baseType) && !baseType.equals("void"))
			return baseType;
		if (baseType.equals("Object"))
			return "java/lang/Object";
		// this is very bad
		Decompiler.report("Unknown type for array found");
		return "int";
	}

	/**
	 * Always parenthesized. The child gets "NEG" as its parent so a compound child brackets
	 * itself: "(-(a + b))".
	 */
	private static String negOperator(UniqueVector operands, String operParent) throws DecompilerException {
		Operand o = (Operand) operands.elementAt(0);
		return "(-" + o.output("NEG") + ")";
	}

	/**
	 * argTypeVector is set by setNewInitialize; without it this throws.
	 */
	private String newInit(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		if (argTypeVector == null)
			throw new DecompilerException(3123);
		return newInitialize(operands, argTypeVector, getNameToUse(1));
	}

	/**
	 * A NEW that was never turned into NEWINITIALIZE is reported and rendered as placeholder text.
	 */
	private String newOp(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		Decompiler.report("New object never initialized");
		return "(new uninitialized) " + getNameToUse(1);
	}

	/**
	 * Pushes negation inward. De Morgan turns !(a && b) into !a || !b, a comparison flips to its
	 * opposite, a double NOT cancels, and anything else becomes "!(...)". The helper nodes have no
	 * instruction, so nothing is registered.
	 */
	private static String notOperator(UniqueVector operands, String operParent) throws DecompilerException {
		Operand firstOperand = (Operand) operands.elementAt(0);
		if (firstOperand == null)
			throw new DecompilerException(1831);
		String s = firstOperand.oper;
		if (s == "LAND" || s == "LOR") {
			UniqueVector newOperands = new UniqueVector();
			newOperands.addElement(new Operand("NOT", null, firstOperand.get(0), null, new Type("boolean"), null, null));
			newOperands.addElement(new Operand("NOT", null, firstOperand.get(1), null, new Type("boolean"), null, null));
			String newOper;
			if (s == "LAND")
				newOper = "LOR";
			else
				newOper = "LAND";
			return new Operand(newOper, null, newOperands, new Type("boolean"), null, null).output(operParent, null);
		}
		if (reversibleOperator(s)) {
			// The flipped comparison reuses the original children, so !(x < y) prints "x >= y" and
			// !(o == null) prints "o != null".
			return new Operand(getOpposite(s), null, firstOperand.operands, new Type("boolean"), null, null).output(operParent, null);
		}
		if (s == "NOT")
			return firstOperand.get(0).output(operParent, null);
		return "!(" + firstOperand.output("NOT", null) + ")";
	}

	/**
	 * Only child 0 is checked for the "null" marker; the other side is printed and the literal
	 * null is written on the right, so both orders give "o == null".
	 */
	private static String nullEquality(String oper, UniqueVector operands, String operParent) throws DecompilerException {
		Operand firstOperand = (Operand) operands.elementAt(0);
		Operand secondOperand = (Operand) operands.elementAt(1);
		if (firstOperand == null || secondOperand == null)
			throw new DecompilerException(1839);
		String operString1 = firstOperand.output(null);
		String operString2 = secondOperand.output(null);
		// null always goes on the right side of the comparison
		String s = "No null for null equality operator";
		if (firstOperand.oper.equals("null"))
			s = operString2 + " " + getCompareString(oper) + " null";
		else
			s = operString1 + " " + getCompareString(oper) + " null";
		if (operParent == null)
			return s;
		return "(" + s + ")";
	}

	private static boolean nullEqualityOperator(String oper) {
		return oper == "EQN" || oper == "NEN";
	}

	private static boolean numericEqualityOperator(String oper) {
		return oper == "EQ" || oper == "NE";
	}

	/**
	 * Renders with no requested type.
	 */
	public String output(String operParent) throws DecompilerException {
		return output(operParent, null);
	}

	/**
	 * Up to three children are pulled out for the formatters. Invoke nodes read
	 * statement.fullMethodName, so they need a non-null statement.
	 */
	public String output(String operParent, String optionalType) throws DecompilerException {
		int operCount = operands.size();
		Operand firstOperand = null;
		Operand secondOperand = null;
		Operand thirdOperand = null;
		if (operCount > 0)
			firstOperand = (Operand) operands.elementAt(0);
		if (operCount > 1)
			secondOperand = (Operand) operands.elementAt(1);
		if (operCount > 2)
			thirdOperand = (Operand) operands.elementAt(2);
		if (arithmeticOrLogicalOperator(oper))
			return arithmeticOrLogical(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "null")
			return "null";
		else if (oper == "CONSTANT")
			return constant(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "GETLOCAL")
			return getLocal(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "GETVIRTUAL")
			return getVirtual(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "CONVERSION") {
			// The conversion target is written exactly as stored in constantOrName.
			String toType = (String) constantOrName;
			String firstOutput = firstOperand.output(null, null);
			return "((" + toType + ") " + firstOutput + ")";
		} else if (oper == "INVOKEVIRTUAL")
			return buildInvoke(true, operands, (String) constantOrName, statement.fullMethodName, argTypeVector, false);
		else if (oper == "GETSTATIC")
			return getStatic(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "INVOKESTATIC")
			return buildInvoke(false, operands, (String) constantOrName, statement.fullMethodName, argTypeVector, false);
		else if (oper == "NEW")
			return newOp(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "NEWINITIALIZE")
			return newInit(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "ARRAYLENGTH") {
			String firstOutput = firstOperand.output(null, null);
			return firstOutput + ".length";
		} else if (oper == "INSTANCEOF") {
			String firstOutput = firstOperand.output(null, null);
			String typeName = getNameToUse(1);
			return "(" + firstOutput + " instanceof " + typeName + ")";
		} else if (oper == "NEWARRAY") {
			String nameToUse = getNameToUse(1);
			return newArray(operands, nameToUse);
		} else if (oper == "ARRAYACCESS")
			return arrayAccess(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper == "CATCHPARAMETER") {
			// A catch parameter is named by its number: 3 gives "parCatchException3".
			Integer i = (Integer) constantOrName;
			return "parCatchException" + i.intValue();
		} else if (oper == "CAST")
			return cast(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper.equals("PCONDITIONAL"))
			return pconditional(oper, firstOperand, secondOperand, thirdOperand, operParent, optionalType);
		else if (oper.equals("subroutineReturnAddress"))
			return "return_adress";
		else
			throw new DecompilerException(3127);
	}

	/**
	 * Child 0 is the condition and children 1 and 2 the branches. An NE condition is negated into
	 * EQ and the branches are swapped, so "(a != b ? x : y)" prints as "(a == b ? y : x)".
	 */
	private String pconditional(String oper, Operand firstOperand, Operand secondOperand, Operand thirdOperand, String operParent, String optionalType) throws DecompilerException {
		if (firstOperand.oper == "NE") {
			Operand firstOperandNot = new Operand("NOT", null, firstOperand, null, new Type("boolean"), null, null);
			return "(" + firstOperandNot.output(null, null) + " ? " + thirdOperand.output(null, null) + " : " + secondOperand.output(null, null) + ")";
		}
		return "(" + firstOperand.output(null, null) + " ? " + secondOperand.output(null, null) + " : " + thirdOperand.output(null, null) + ")";
	}

	private static boolean quantityComparisonOperator(String oper) {
		return oper == "LT" || oper == "GE" || oper == "GT" || oper == "LE";
	}

	/**
	 * With a constant in child 1, the sides are swapped and the operator reversed. LT with
	 * get(0)=x and get(1)=5 means 5 < x and prints "x > 5"; otherwise get(1) op get(0) is printed.
	 */
	private static String quantityOperator(String oper, UniqueVector operands, String operParent) throws DecompilerException {
		Operand firstOperand = (Operand) operands.elementAt(0);
		Operand secondOperand = (Operand) operands.elementAt(1);
		if (firstOperand == null || secondOperand == null)
			throw new DecompilerException(1837);
		if (cmpAgainstZero(oper, operands) != null)
			return cmpAgainstZero(oper, operands).output(operParent);
		String operString1 = firstOperand.output(null);
		String operString2 = secondOperand.output(null);
		if (firstOperand.isUndeterminedZero())
			operString1 = convertZero(secondOperand);
		if (secondOperand.isUndeterminedZero())
			operString2 = convertZero(firstOperand);
		String s;
		if (secondOperand.oper.equals("CONSTANT"))
			s = operString1 + " " + getCompareString(getReverse(oper)) + " " + operString2;
		else
			s = operString2 + " " + getCompareString(oper) + " " + operString1;
		if (operParent == null)
			return s;
		return "(" + s + ")";
	}

	/**
	 * A long, float or double comparison (CMP of a and b, tested against zero) compares a and b:
	 * their difference can overflow, or be NaN for two infinities.
	 */
	private static Operand cmpAgainstZero(String oper, UniqueVector operands) throws DecompilerException {
		// Matches only when the zero is child 0 and CMP is child 1. Example: LT(Zero, CMP(b, a))
		// would print "(a - b) < 0"; the fold gives LT(b, a), which prints "a < b".
		Operand zero = (Operand) operands.elementAt(0), cmp = (Operand) operands.elementAt(1);
		if (zero.isUndeterminedZero() && cmp.oper == "CMP")
			return new Operand(oper, null, cmp.get(0), cmp.get(1), new Type("boolean"), null, null);
		return null;
	}

	/**
	 * The comparisons that have an opposite, so NOT can flip them.
	 */
	private static boolean reversibleOperator(String oper) {
		return numericEqualityOperator(oper) || quantityComparisonOperator(oper) || nullEqualityOperator(oper);
	}

	/**
	 * Each matching node marks its pushing instruction for saving only if no save label is set
	 * yet, otherwise it just logs. Every child is searched too, and matching nodes need a non-null
	 * genInstruction.
	 */
	public void saveStaleField(String fieldName) {
		if (oper == "GETVIRTUAL" || oper == "GETSTATIC")
			if (constantOrName.equals(fieldName)) {
				if (genInstruction.saveLabel < 0)
					genInstruction.saveLabel = 7000000 + genInstruction.location;
				else
					AnalyzerUtilities.p("Field " + fieldName + " occuring on stack will be saved");
			}
		for (int i = 0; i < operands.size(); i++)
			((Operand) operands.elementAt(i)).saveStaleField(fieldName);
	}

	/**
	 * Same walk as saveStaleField, matching local reads by slot index.
	 */
	public void saveStaleLocal(int localIndex) {
		if (oper == "GETLOCAL")
			if (((Integer) constantOrName).intValue() == localIndex) {
				if (genInstruction.saveLabel < 0)
					genInstruction.saveLabel = 7000000 + genInstruction.location;
				else
					AnalyzerUtilities.p("Local " + localIndex + " occuring on stack will be saved");
			}
		for (int i = 0; i < operands.size(); i++)
			((Operand) operands.elementAt(i)).saveStaleLocal(localIndex);
	}

	/**
	 * Turns an empty NEW node into NEWINITIALIZE in place, taking the constructor arguments as
	 * children; a second call fails because the operator is no longer NEW.
	 */
	public void setNewInitialize(UniqueVector operands, UniqueVector argTypeVector) throws DecompilerException {
		if (oper != "NEW")
			throw new DecompilerException(3105);
		if (this.operands.size() != 0)
			throw new DecompilerException(3107);
		oper = "NEWINITIALIZE";
		this.operands = operands;
		this.argTypeVector = argTypeVector;
	}

	/**
	 * The check fires only when touchCount is exactly 1, on the second touch; later touches only
	 * count. Every child is touched as well, so shared subtrees are counted too.
	 */
	public void touch(boolean dupMode) throws DecompilerException {
		if (touchCount == 1)
			if (statement != null) {
				// a statement value used more than once
				if (dupMode)
					throw new DecompilerException(10999);
				else {
					if (genInstruction.saveLabel < 0)
						genInstruction.saveLabel = 5000000 + genInstruction.location;
					else
						AnalyzerUtilities.p("Saving value at instruction " + genInstruction.location);
				}
			}
		touchCount++;
		for (int i = 0; i < operands.size(); i++)
			((Operand) operands.elementAt(i)).touch(dupMode);
	}

	/**
	 * An unresolved descriptor always gives false, even when getMyType could infer boolean.
	 */
	public boolean trueBoolean() throws DecompilerException {
		if (typeDescriptor.fullyResolved())
			if (getMyType().getResolvedType().equals("boolean")) // the type's name, not the Type
				return true;
		return false;
	}

	public boolean type2() throws DecompilerException {
		return typeDescriptor.type2();
	}
}
