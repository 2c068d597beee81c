/*
 * Models a variable's type as a name string plus two flags: exact marks a fully resolved name, and
 * invalid marks a type that must not be used. The constructors fill the name through a parser
 * chosen by mode, which may leave a placeholder such as UnknownInt, UnknownNumber or UnknownObject
 * with exact false. resolveAsLocal later replaces those placeholders with concrete names.
 * getBaseType and getResolvedTypeConstant map placeholders without changing state. getResolvedType
 * and getResolvedTypeConstant report the problem and return "invalid" rather than throwing.
 */
package org.apache.tools.analyzer;

/**
 * The Type object describes the type of a variable.
 * It may be fully resolved, or only known to be one of
 * the unknown kinds (UnknownInt, UnknownNumber,
 * UnknownObject), or it may be marked invalid.
 * 
 * Extended input types: java/lang/String, float, double,
 * long, subroutineReturnAddress, byte, char, short,
 * boolean, Object and int.
 */

public class Type implements OpcData {

	/**
	 * exact false means type holds a placeholder; invalid is only ever set here, and copy carries
	 * it over.
	 */
	private boolean exact,invalid;
	private String type=null;

	/**
	 * Used only by copy, which fills every field straight after.
	 */
	private Type() {}

	/**
	 * Mode selects the parser: 3 for extended names, 2 for JVM categories, 11 for undetermined
	 * types; any other mode throws.
	 */
	public Type(int mode,String info) throws DecompilerException {
		switch(mode) {
			case 3:
				extendedInfo(info);
				break;
			case 2:
				jvmInfo(info);
				break;
			case 11:
				undeterminedInfo(info);
				break;
			default:
				throw new DecompilerException(3831);
		}
	}

	/**
	 * The name is taken as fully resolved, with no validation.
	 */
	public Type(String type) throws DecompilerException {
		this.type=type;
		this.exact=true;
	}

	public Type arrayElementType() {
		// Strips one "[]" suffix from an exact array type, so "int[][]" gives "int[]"; non-array
		// and unresolved types give null.
		if(exact&&type.substring(type.length()-2,type.length()).equals("[]")) {
			Type ret=copy();
			ret.type=ret.type.substring(0,ret.type.length()-2);
			return ret;
		}
		else {
			return null;
		}
	}

	public Type copy() {
		Type ret=new Type();
		ret.type=type;
		ret.exact=exact;
		ret.invalid=invalid;
		return ret;
	}

	/**
	 * Extended names are exact, except "Object" and "int", which become unresolved placeholders.
	 */
	private void extendedInfo(String info) throws DecompilerException {
		exact=true;
		if(info=="float") type="float";
		else if(info=="double") type="double";
		else if(info=="long") type="long";
		else if(info=="subroutineReturnAddress") type="subroutineReturnAddress";
		else if(info=="java/lang/String") type="java/lang/String";
		else if(info=="byte") type="byte";
		else if(info=="char") type="char";
		else if(info=="short") type="short";
		else if(info=="boolean") type="boolean";
		else if(info=="Object") {
			type="UnknownObject";
			exact=false;
		}
		else if(info=="int") {
			type="UnknownInt";
			exact=false;
		}
		else throw new DecompilerException(23301);
	}

	public boolean fullyResolved() {
		return exact;
	}

	public String getBaseType() throws DecompilerException {
		// Placeholders map to their category; the static mapping widens boolean, char, byte and
		// short to "int" and turns any unrecognised name, arrays and classes included, into
		// "Object".
		if(type=="UnknownNumber"||type=="UnknownInt") return "int";
		else if(type=="UnknownObject") return "Object";
		else return getBaseType(type);
	}

	private static String getBaseType(String resolvedType) throws DecompilerException {
		if(resolvedType.equals("int")) return "int";
		else if(resolvedType.equals("boolean")) return "int";
		else if(resolvedType.equals("char")) return "int";
		else if(resolvedType.equals("byte")) return "int";
		else if(resolvedType.equals("short")) return "int";
		else if(resolvedType.equals("float")) return "float";
		else if(resolvedType.equals("double")) return "double";
		else if(resolvedType.equals("long")) return "long";
		else if(resolvedType.equals("subroutineReturnAddress")) return "subroutineReturnAddress";
		else if(resolvedType.equals("undeterminedZeroType")) return "undeterminedZeroType";
		else return "Object";
	}

	public String getResolvedType() throws DecompilerException {
		// Placeholders and invalid types are reported and replaced by the "invalid" marker.
		if(!exact||invalid) {
			Decompiler.report("Invalid type used");
			return "invalid";
		}
		else return type;
	}

	public String getResolvedTypeConstant() {
		// Unlike getResolvedType, this accepts numeric placeholders as "int"; only invalid types
		// and UnknownObject are rejected.
		if(!invalid&&type!="UnknownObject") {
			if(type=="UnknownInt"||type=="UnknownNumber") return "int";
			else return type;
		}
		else {
			Decompiler.report("Invalid type used");
			return "invalid";
		}
	}

	public String getType() {
		return type;
	}

	public boolean isArrayType() {
		// Unresolved types are never treated as arrays.
		if(exact) return type.substring(type.length()-2,type.length()).equals("[]");
		return false;
	}

	public boolean isInvalid() {
		return invalid;
	}

	private void jvmInfo(String info) throws DecompilerException {
		// Float, double, long and the return address are exact; int, Object and Number stay
		// placeholders.
		if(info=="int") {
			type="UnknownInt";
			exact=false;
		}
		else if(info=="float") {
			type="float";
			exact=true;
		}
		else if(info=="double") {
			type="double";
			exact=true;
		}
		else if(info=="long") {
			type="long";
			exact=true;
		}
		else if(info=="subroutineReturnAddress") {
			type="subroutineReturnAddress";
			exact=true;
		}
		else if(info=="Object") {
			type="UnknownObject";
			exact=false;
		}
		else if(info=="Number") {
			type="UnknownNumber";
			exact=false;
		}
		else throw new DecompilerException(3835);
	}

	public void resolveAsLocal() throws DecompilerException {
		// An unknown int becomes boolean, an unknown number or a narrow integral type becomes int,
		// and an unknown object becomes java/lang/Object; every other name is kept but marked
		// exact.
		exact=true;
		if(type=="UnknownObject") type="java/lang/Object";
		else if(type=="UnknownInt") type="boolean";
		else if(type=="UnknownNumber"||type.equals("byte")||type.equals("char")||type.equals("short")) type="int";
	}

	public void setInvalid() {
		invalid=true;
	}

	public void setType(String type,boolean exact) {
		this.type=type;
		this.exact=exact;
	}

	/**
	 * True for long and double, the JVM's two-slot types.
	 */
	public boolean type2() {
		return ("long".equals(type)||"double".equals(type));
	}

	/**
	 * The info is ignored, and exact is left false.
	 */
	private void undeterminedInfo(String info) {
		// all undetermined types are assigned the zero type
		type="undeterminedZeroType";
	}

}
