package org.apache.tools.analyzer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.tools.analyzer.info.ClassInfo;

/**
 *  A compilation of static utilities used by the rest of the analyzer program:
 *  name handling, messaging, sorting, descriptor parsing, type translation
 *  and stream serialization.
 */                            
public class AnalyzerUtilities {
    /**
     * Index positions matter: getUnencoded maps descriptor letters to entries by index, so
     * reordering this array changes the decoded type names.
     */
    public final static String[] basicTypes = new String[] {
	 "byte", "boolean", "float", "double", "int", "char",
	 "long", "short", "void"};
    private static String dotString = "...";
    public static char systemFileSeparator = 
	System.getProperty("file.separator").charAt(0);
    // forward slash
    public static char javaSeparator = '/';
    public static char nameAndExtensionSeparator = '.';
    public static String unitTab = "     ";
    public static int BITS16 = 0xffff;
    private static int END = 3;
    private static int BEGINNING = 5;
    public static int initialBlockLimitx = 30;
    public static boolean debug = false;
    private final static int bufferSize = 5000;
    private static byte[] outputBuffer = new byte[bufferSize];
    private static int outputCount ;
    private static boolean special = false;
    private static Hashtable allNames = null;
    private static HashedVector units = null;

    /**
     * Prints to standard output and does not wait for any reply.
     */
    public static void alert(String msg) {
	System.out.println("Alert: " + msg);
    }

    /**
     * Append a single character to a string.
     */
    private static String append(String str, char ch) {
	char[] chars = new char[1];
	chars[0] = ch;
	return str + (new String(chars));
    }

    /**
     * Returns the text after the last '/', or the whole name if there is none; "java/lang/String"
     * gives "String".
     */
    public static String classOnlyName(String fileName) {
	int periodLoc =
	    fileName.lastIndexOf(AnalyzerUtilities.javaSeparator);
	if (periodLoc < 0) {
	    return fileName;
	} else {
	    return fileName.substring(periodLoc + 1, fileName.length());
	}
    }

    /**
     * Compare strings. Returning -1, 0, or 1 for less than, equal, or greater
     * than.
     */
    private static int compare(char[] chars1, char[] chars2,
	   boolean ignoreCase) {
	int addition;
	// Setting bit 5 (value 32) folds ASCII letters together, 'A' (65) becomes 97 like 'a'. It also
	// pairs other characters that differ only in that bit, such as '[' (91) and '{' (123).
	if (ignoreCase) {
	    addition = 32;
	} else {
	    addition = 0;
	}
	int commonLength;
	if (chars1.length < chars2.length) {
	    commonLength = chars1.length;
	} else {
	    commonLength = chars2.length;
	}
	for (int i1 = 0; i1 < commonLength; i1++) {
	    if ((chars1[i1] | addition) < (chars2[i1] | addition)) {
		return -1;
	    }
	    if ((chars1[i1] | addition) > (chars2[i1] | addition)) {
		return 1;
	    }
	}
	// Equal-length strings that match without case are ordered again with case, so "abc" and "ABC"
	// never compare as 0 when ignoreCase is true.
	if (chars1.length == chars2.length) {
	    if (ignoreCase) {
		return compare(chars1, chars2, false);
	    } else {
		return 0;
	    }
	} else {
	    // When one string is a prefix of the other, the shorter one sorts first.
	    if (chars1.length < chars2.length) {
		return -1;
	    } else {
		return 1;
	    }
	}
    }

    /**
     * Convert a sym string to a type string.
     */
    private static String expandSymbol(Sym sym) {
	int n = sym.nBrackets;
	String str = sym.string;
	for (int i1 = 0;  i1 < n;  i1++) {
	    str = str + "[]";
	}
	return str;
    }

    public static UniqueVector extractTypes(String digest_) {
	// analyze for use of field type / class type
	UniqueVector types = new UniqueVector();
	// Only field digests are analysed; any text with '(' yields an empty vector. For
	// "name:Ljava/lang/String;" the part after ':' gives "java/lang/String".
	if (digest_.indexOf('(') < 0) {
	    // field type
	    String classType = getFieldClassType(digest_.substring(digest_.indexOf(":")+1, digest_.length()));
	    if (classType != null) {
		types.addElement(classType);
	    }
	}
	return types;
    }

    public static String fileExtension(String arg_) {
	return part(arg_, END, nameAndExtensionSeparator, END);
    }

    /**
     * Based on the type of separator used in the string, determine which
     * was used.
     */
    private static char findSeparator(String str) {
	if (str == null) {
	    return systemFileSeparator;
	}
	// Any '/' in the string selects the Java separator, whatever the platform separator is.
	if (str.indexOf(AnalyzerUtilities.javaSeparator) >= 0) {
	    return AnalyzerUtilities.javaSeparator;
	} else {
	    return systemFileSeparator;
	}
    }

    /**
     * Write out the accumulated output bytes in the outputByte array to the
     * specified file.
     */
    private static boolean flush(FileOutputStream out) {
	// On failure outputCount is left unchanged, so the buffered bytes are kept.
	try {
	    out.write(outputBuffer, 0, outputCount);
            outputCount = 0;
	    return true;
	} catch (IOException ee) {
	    alert("Error writing to save file");
	    return false;
	}
    }

    public static String getBaseDirectory() {
	return System.getProperty("user.dir");
    }

    /**
     * Returns the class name of an object field type without array brackets,
     * or null for a basic type.
     */
    public static String getFieldClassType(String fieldType) {
	return getFieldTypes(fieldType, true);
    }

    public static String getFieldType(String fieldClass) {
	return getFieldTypes(fieldClass, false);
    }

    /**
     * This method returns the symbol representation of the type of field.
     * If classOnly is true, only return non-basic types.
     */
    private static String getFieldTypes(String fieldType,
	    boolean classOnly) {
	UniqueVector symbols = new UniqueVector();
	boolean isMethod = getUnencoded(fieldType, symbols);
	// getUnencoded returns true for method descriptors, which are rejected here.
	if (isMethod) {
	    p("AnalyzerUtilities.getFieldClassType: invalid");
	    return null;
	}
	Sym s = (Sym) symbols.elementAt(0);
	if (classOnly) {
	    if (!s.isObject) {
		return null;
	    } else {
		// Brackets are dropped so "[[Ljava/lang/Object;" reports "java/lang/Object" when
		// classOnly is true.
		s.nBrackets = 0;
	    }
	}
	return expandSymbol(s);
    }

    /**
     * This method returns the symbol representation of the parameter type of
     * that method.
     */
    public static String getMethodParameterString(String method) {
	UniqueVector symbols = new UniqueVector();
	boolean isMethod = getUnencoded(method, symbols);
	// Here the check is the reverse of getFieldTypes: a descriptor without parentheses is
	// rejected.
	if (!isMethod) {
	    p("AnalyzerUtilities.getMethodParamString: invalid");
	    return null;
	}
	String params = "(";
	// The last symbol is the return type, so it is left out of the parameter list;
	// "(I[Ljava/lang/String;)V" gives "(int, java/lang/String[])".
	for (int i1 = 0;  i1 < symbols.size() - 1;  i1++) {
	    if (i1 != 0) {
		params = params + ", ";
	    }
	    params = params + expandSymbol((Sym) symbols.elementAt(i1));
	}
	params = params + ")";
	return params;
    }

    /**
     * This method fills the parameters vector with the string representation
     * of each parameter to the method.
     */
    public static UniqueVector getMethodParameters(
	    String methodDescriptor_, UniqueVector parameters_) {
	UniqueVector symbols = new UniqueVector();
	boolean isMethod = getUnencoded(methodDescriptor_, symbols);
	if (!isMethod) {
	    p("AnalyzerUtilities.getMethodParams: invalid");
	    return null;
	}
	for (int i1 = 0;  i1 < symbols.size() - 1;  i1++) {
	    parameters_.addElement(expandSymbol((Sym) symbols.elementAt(i1)));
	}
	return parameters_;
    }

    /**
     * This method returns the symbol representation of the return type
     * of the given method.
     */
    public static String getMethodType(String method) {
	return getMethodTypes(method, false);
    }

    public static String getMethodTypes(String method, boolean classOnly) {
	UniqueVector symbols = new UniqueVector();
	boolean isMethod = getUnencoded(method, symbols);
	if (!isMethod) {
	    p("AnalyzerUtilities.getMethodClassType: invalid");
	    return null;
	}
	// The return type is always the final symbol, as getUnencoded reads the descriptor left to
	// right.
	Sym s = (Sym) symbols.elementAt(symbols.size() - 1);
	if (classOnly) {
	    if (!s.isObject) {
		return null;
	    } else {
		s.nBrackets = 0;
	    }
	}
	return expandSymbol(s);
    }

    public static String getPackageName(String name_) {
	int loc = name_.lastIndexOf("/");
	if (loc < 0) {
	    return null;
	} else {
	    // The trailing '/' is kept: "java/lang/String" gives "java/lang/".
	    return name_.substring(0, loc + 1);
	}
    }

    public static String getReferredClassType(String field) {
	UniqueVector symbols = new UniqueVector();
	boolean isMethod = getUnencoded(field, symbols);
	if (symbols.size() != 1 || isMethod) {
	    p("AnalyzerUtilities.getReferredClassType: invalid");
	    return null;
	}
	Sym s = (Sym) symbols.elementAt(0);
	if (!s.isObject) {
	    return null;
	} else {
	    s.nBrackets = 0;
	}
	return expandSymbol(s);
    }

    public static String getSampleDirectory() {
	return getBaseDirectory() + systemFileSeparator + "sample";
    }

    public static String getTab(String blockName) {
	String tab = "";
	int i1 = 0;
	// blockName must contain a non-space character; charAt would otherwise run past the end.
	while (blockName.charAt(i1++) == ' ') {
	    tab = tab + ' ';
	}
	return tab;
    }

    public static String getTempDirectory() {
	return getBaseDirectory() + systemFileSeparator + "temp";
    }

    /**
     * Given a method descriptor, find all classes referred to in either the
     * method return type or any parameter types and return them in a new
     * vector.
     */
    public static UniqueVector getTypeAndParamterReferencedClasses(
	    String method) {
	UniqueVector symbols = new UniqueVector();
	boolean isMethod = getUnencoded(method, symbols);
	if (!isMethod) {
	    p(
	      "AnalyzerUtilities.getTypeAndParameterRef...: invalid");
	    return null;
	}
	UniqueVector classes = new UniqueVector();
	for (int i1 = 0; i1 < symbols.size(); i1++) {
	    Sym s = (Sym) symbols.elementAt(i1);
	    if (s.isObject) {
		s.nBrackets = 0;
		classes.addElement(expandSymbol(s));
	    }
	}
	return classes;
    }

    /**
     * Fills the args vector with the symbols of sigString.  Returns true if
     * the string contained parentheses, i.e. is a method descriptor.
     */
    private static boolean getUnencoded(String sigString, UniqueVector args) {
	// parsing variables
	String temp = "";
	int nBrackets = 0;
	boolean isObject = false;
	boolean isMethod = false;
	// Parentheses only set isMethod, so parameters and the return type end up as one flat list.
	for (int inx = 0; inx < sigString.length(); inx++) {
	    char ch = sigString.charAt(inx);
	    if ((ch == '(') || (ch == ')')) {
		isMethod = true;
		continue;
	    }
	    // ';' ends a class name; the bracket count collected before it belongs to that name and is
	    // reset for the next symbol.
	    if (ch == ';') {
		isObject = false;
		args.addElement(new Sym(temp, nBrackets, true));
		temp = "";
		nBrackets = 0;
		continue;
	    }
	    if (ch == '[') {
		nBrackets++;
		continue;
	    }
	    // An 'L' inside a class name (as in "Ljava/lang/List;") is text, not a new object marker.
	    if ((ch == 'L') && (!isObject)) {
		isObject = true;
		continue;
	    }
	    if (isObject) {
		temp = append(temp, ch);
	    } else {
		String basicType = "";
		switch (ch) {
		case 'I':  basicType = basicTypes[4]; break;
		case 'Z':  basicType = basicTypes[1]; break;
		case 'V':  basicType = basicTypes[8]; break;
		case 'D':  basicType = basicTypes[3]; break;
		case 'J':  basicType = basicTypes[6]; break;
		case 'S':  basicType = basicTypes[7]; break;
		case 'F':  basicType = basicTypes[2]; break;
		case 'B':  basicType = basicTypes[0]; break;
		case 'C':  basicType = basicTypes[5]; break;
		default:  basicType = "unknown_type"; break;
		}
		// Primitive letters are single characters, so each one closes a symbol at once.
		args.addElement(new Sym(basicType, nBrackets, false));
		nBrackets = 0;
	    }
	}
	return isMethod;
    }

    public static boolean isBasicType(String str) {
	for (int i1 = 0;  i1 < basicTypes.length;  i1++) {
	    if (basicTypes[i1].equals(str)) {
		return true;
	    }
	}
	return false;
    }

    public static boolean isClassName(String name) {
	// The name table is built once from units on the first call; setUnits must run before then,
	// and later calls to setUnits do not rebuild it.
	if (allNames == null) {
	    allNames = new Hashtable();
	    for (int i1 = 0;  i1 < units.size();  i1++) {
		String className = 
		    ((ClassInfo) units.get(i1)).getClassOnlyDisplayName();
		allNames.put(className, className);
	    }
	}
	return (allNames.get(name) != null);
    }

    /**
     * Convert the slashes to system file separators.
     */
    public static String makeFileNameFromJavaName(String arg_) {
	char[] chars = new char[arg_.length()];
	(arg_).getChars(0, arg_.length(), chars, 0);
	for (int i1 = 0; i1 < arg_.length(); i1++) {
	    if (chars[i1] == AnalyzerUtilities.javaSeparator) {
		chars[i1] = systemFileSeparator;
	    }
	}
	return new String(chars);
    }

    public static String makeFullName(String str1, String str2) {
	// str1 must be non-empty, because its last character is read.
	if (str1.charAt(str1.length()-1) == systemFileSeparator) {
	    return str1 + str2;
	} else {
	    return str1 + systemFileSeparator + str2;
	}
    }

    public static String makeSourceNameFromJavaName(String javaName_) {
	char[] chars = new char[javaName_.length()];
	javaName_.getChars(0, javaName_.length(), chars, 0);
	for (int i1 = 0; i1 < javaName_.length(); i1++) {
	    if (chars[i1] == AnalyzerUtilities.javaSeparator) {
		chars[i1] = AnalyzerUtilities.nameAndExtensionSeparator;
	    }
	}
	return new String(chars);
    }

    public static void mergeVectors(UniqueVector dest,
	    UniqueVector l1, UniqueVector l2) {
	for (int i1 = 0;  i1 < l1.size();  i1++) {
	    dest.addElement(l1.elementAt(i1));
	}
	for (int i1 = 0;  i1 < l2.size();  i1++) {
	    dest.addElement(l2.elementAt(i1));
	}
    }

    public static void message(String msg) {
	System.out.println("Message: " + msg);
    }

    /**
     * Put long value into the given buffer array at the given offset.
     */
    private static void moveLongToByteArray(
	    long num, byte[] buffer, int offset) {
	// Only the low four bytes are stored, least significant first: 0x01020304 gives 04 03 02 01.
	// This is the reverse of serializeIntOut.
	for (int i1 = 0; i1 < 4; i1++) {
	    buffer[offset + i1] = (byte) (num & 255);
	    num = num >> 8;
	}
    }

    /* Compare the trailing parts of the two names (the first may be a file
     * name with an extension) to decide whether they can refer to the same
     * class.  Every part of name2 must match the corresponding part at the
     * end of name1.
     */
    public static boolean nameCompatible(String name1, String name2) {
	if ((name1 == null) || (name2 == null)) {
	    return false;
	}
	if (name1.length() < 1 || name2.length() < 1) {
	    return false;
	}
	// Only name1 may use the platform separator or carry an extension. "src/org/Foo.java" matches
	// "org/Foo" part by part from the end.
	Vector parts1 = toArray(name1, findSeparator(name1));
	Vector parts2 = toArray(name2, javaSeparator);
	int count1 = parts1.size();
	int count2 = parts2.size();
	if (count1 == 0 || count2 == 0) {
	    return false;
	}
	String part1 = removeExtension((String) parts1.elementAt(count1 - 1));
	String part2 = (String) parts2.elementAt(count2 - 1);
	if (!part1.equals(part2)) {
	    return false;
	}
	// If name2 has more parts than name1, the names cannot match.
	for (int i1 = 2; count2 >= i1; i1++) {
	    if (count1 < i1) {
		return false;
	    }
	    part1 = (String) parts1.elementAt(count1 - i1);
	    part2 = (String) parts2.elementAt(count2 - i1);
	    if (!part1.equals(part2)) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Add a single byte to the buffer, flushing it to the file when full.
     */
    private static boolean outputByte(FileOutputStream out, int code) {
	outputBuffer[outputCount] = (byte) code;
	outputCount++;
	// The shared buffer is written out exactly when it reaches bufferSize (5000) bytes; bytes
	// still below that stay pending until flush is called.
	if (outputCount == bufferSize) {
	    return flush(out);
	} else {
	    return true;
	}
    }

    public static void p(Object obj) {
	System.out.println(obj);
    }

    /**
     * Gets the string before or after the last occurrence of a character.
     */
    private static String part(String name_, int start_, char separator_,
	    int end_) {
	if (name_ == null) {
	    return "";
	}
	// Uses the last separator, so "a.tar.gz" has extension "gz" and base "a.tar". With no
	// separator, fileExtension gives "" and removeExtension gives the whole name.
	int loc = name_.lastIndexOf(separator_);
	// if original doesn't contain separator
	if (loc < 0) {
	    if (start_ == END) {
	        if (end_ == END) return ""; else return name_;
	    } else {
 		if (end_ == END) return name_; else return "";
	    }
	} else {
	    if (start_ == END) {
		// part after loc
		return name_
		    .substring(loc + 1, name_.length());
	    } else {
		// part before loc
		return name_.substring(0, loc);
	    }
	}
    }

    public static String removeExtension(String arg_) {
	return part(arg_, BEGINNING, nameAndExtensionSeparator,
		END);
    }

    /**
     * Restore stream boolean
     */
    public static boolean serializeBooleanIn(InputStream in)
	   throws IOException {
	// Any byte other than 'T', including end of stream, reads as false.
	if ((char) in.read() == 'T') {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Write boolean to stream
     */
    public static void serializeBooleanOut(boolean b, OutputStream out)
	    throws IOException {
	if (b) {
	    out.write('T');
	} else {
	    out.write('F');
	}
    }

    /**
     * Restore stream integer
     */
    public static int serializeIntIn(InputStream in)
	   throws IOException {
	int ret = 0;
	// Most significant byte first, matching serializeIntOut: bytes 1,2,3,4 give 0x01020304.
	for (int i = 0; i < 4; i++) {
	    int b = in.read();
	    ret = (ret << 8) + b;
	}
	return ret;
    }

    /**
     * Write integer to stream
     */
    public static void serializeIntOut(int value, OutputStream out)
	    throws IOException {
	for (int i = 0; i < 4; i++) {
	    out.write((value >> (8 * (3 - i))) & 0xff);
	} 
    }

    /**
     * Restore a zero-terminated string
     */
    public static String serializeStringIn(InputStream in)
	   throws IOException {
	ExpandableArray buff = new ExpandableArray();
	int b;
	while (true) {
	    b = in.read();
	    // A 0 byte or end of stream (-1) ends the string; each byte becomes one char.
	    if (b <= 0) {
		break;
	    } else {
		buff.add(b);
	    }
	}
	char[] chars = new char[buff.size()];
	for (int i1 = 0;  i1 < buff.size(); i1++) {
	    chars[i1] = (char) buff.get(i1);
	}
	return new String(chars);
    }

    /**
     * Write single string out
     */
    public static void serializeStringOut(String str, OutputStream out)
	    throws IOException {
	if (str == null) {
	    str = "";
	}
	char[] buff = str.toCharArray();
	// write keeps only the low 8 bits of each char, and a '\0' in the string would end it early
	// when read back. Null is written as an empty string.
	for (int i1 = 0;  i1 < buff.length;  i1++) {
	    out.write(buff[i1]);
	}
	out.write(0);
    }

    public static void setUnits(HashedVector units0) {
	units = units0;
    }


    /**
     * Sort a set of strings.
     */
    public static UniqueVector[] sort(UniqueVector sort1,
	UniqueVector sort2) {
	return sortPlus(sort1, sort2, false);
    }
    
    public static UniqueVector[] sortAndUnDup(UniqueVector sort1,
	UniqueVector sort2) {
	return sortPlus(sort1, sort2, true);
    }
    
    /**
     * Sort a set of strings.
     */
    private static UniqueVector[] sortPlus(UniqueVector sort1,
	UniqueVector sort2, boolean unDup) {
	int nRef = sort1.size();
	Vector uniqueNames = new UniqueVector();
	UniqueVector sortedNames = new UniqueVector();
	UniqueVector sortedOrig = new UniqueVector();
	int[] references = new int[nRef];
	// remove duplicates and reference them back to original vector
	for (int i1 = 0;  i1 < nRef;  i1++) {
	    String name1 = (String) sort1.elementAt(i1);
	    char[] chars = new char[name1.length()];
	    for (int i2 = 0;  i2 < name1.length();  i2++) {
		chars[i2] = name1.charAt(i2);
	    }
	    boolean isNew = true;
	    // With unDup, the first of any case-insensitively equal names is kept.
	    if (unDup) {
		for (int j1 = 0;  j1 < uniqueNames.size();  j1++) {
		    if (compare(chars, (char[]) uniqueNames.elementAt(j1), true) == 0) {
			isNew = false;
			break;
		    }
		}
	    }
	    if (isNew) {
		// references maps each kept name's index back to its index in sort1 and sort2.
		references[uniqueNames.size()] = i1;
		uniqueNames.addElement(chars);
	    }
	}
	int size = uniqueNames.size();
	boolean[] unused = new boolean[size];
	// initialize used flag
	for (int i2 = 0;  i2 < size;  i2++) {
	    unused[i2] = true;
	}
	// sort unique names
	char[] nextName = null;
	int newRef = -1;
	// number of iterations
	for (int i3 = 0;  i3 < size;  i3++) {
	    boolean first = true;
	    // for each string
	    for (int i4 = 0;  i4 < size;  i4++) {
		if (unused[i4]) {
		    char[] newChar = 
			(char[]) uniqueNames.elementAt(i4);
		    if (first) {
			first = false;
			nextName = newChar;
			newRef = i4;
		    }
		    if (compare(newChar, nextName, true) < 0) {
			nextName = newChar;
			newRef = i4;
		    }
		}
	    }
	    if (newRef < 0) {
		System.out.println("Sort error");
	    } else {
		sortedNames.addElement(sort1.elementAt(references[newRef]));
		if (sort2 != null) {
		    sortedOrig.addElement(sort2.elementAt(
			references[newRef]));
		}
	    }
	    unused[newRef] = false;
	}
	UniqueVector[] sorted = new UniqueVector[2];
	sorted[0] = sortedNames;
	sorted[1] = sortedOrig;
	return sorted;
    }

    /**
     * Parse a fullname string into a vector of its separate parts.
     */
    public static UniqueVector toArray(String name, char separator) {
	UniqueVector v1 = new UniqueVector();
	while (true) {
	    int loc = name.indexOf(separator);
	    if (loc < 0) {
		// Empty parts between separators are kept, but a trailing empty part is not: "a//b/" gives
		// "a", "", "b".
		if (!name.equals("")) {
		    v1.addElement(name);
		}
		return v1;
	    }
	    v1.addElement(name.substring(0, loc));
	    name = name.substring(loc + 1, name.length());
	}
    }

    /**
     * Returns true on both branches; only the alert differs.
     */
    public static boolean twoChoiceBox(String msg) {
	if (special) {
	    return true;
	} else {
	    alert(msg);
	    return true;
	}
    }

}
