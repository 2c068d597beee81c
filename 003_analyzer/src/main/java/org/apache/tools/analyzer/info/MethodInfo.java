/*
 * Models one method read from a class file and the links it has to classes, fields and other
 * methods. load reads the method's access flags, name, descriptor and attributes from the shared
 * static stream, and keeps the packed references that the Code attribute yields. resolveReferences
 * later turns each packed reference into a typed relationship recorded on both this method and its
 * target, creating unloaded entries for members not found in their class. Queries such as
 * fieldsIRead or methodsIInvokeExplicitly filter those relationships by type, while implicit-call
 * and override queries work from the class hierarchy held by the owning ClassInfo. The set*
 * methods copy query results into two caller-supplied vectors, one of display names and one of the
 * objects, so load must run before resolution and the queries only return what resolution has
 * recorded.
 */
package org.apache.tools.analyzer.info;

import java.io.IOException;
import java.util.Vector;

import org.apache.tools.analyzer.AnalyzerUtilities;
import org.apache.tools.analyzer.ClassFileInputStream;
import org.apache.tools.analyzer.Decompiler;
import org.apache.tools.analyzer.ExpandableArray;
import org.apache.tools.analyzer.HashedVector;
import org.apache.tools.analyzer.IStatusListener;
import org.apache.tools.analyzer.UniqueVector;
import org.apache.tools.analyzer.structures.MACodeEntry;
import org.apache.tools.analyzer.structures.MAEntry;
import org.apache.tools.analyzer.structures.MAExceptionEntry;

/**
 * rawName holds the method name, a colon, then its descriptor, e.g. "<init>:(I)V"; the name
 * helpers all split on the first colon.
 */
public class MethodInfo extends UnitInfo {
    /**
     * Reference kinds read from bits 16 and up of each packed interaction value, whose low 16 bits
     * are a constant pool index; READ, WRITE and CREATE also serve as relationship types stored in
     * relationshipTypes.
     */
    public static int VIRTUAL = 1;

    public static int INTERFACE = 3;

    public static int DIRECT = 5;

    public static int READ = 7;

    public static int WRITE = 9;

    public static int CREATE = 11;

    /**
     * Relationship types used only inside this class: explicit calls out, explicit calls in, and
     * implicit calls out through overriding methods.
     */
    private static int IINVOKEEXP = 15;

    private static int INVOKEMEEXP = 17;

    private static int IINVOKEIMP = 19;

    /**
     * Shared by every instance: the second constructor overwrites it and load reads from it, so
     * each method must be loaded while the stream sits at that method's entry.
     */
    public static ClassFileInputStream read;

    /**
     * Targets of this method's relationships; the type for each sits at the same index in
     * relationshipTypes, and addRelationship appends to both together.
     */
    private UniqueVector relations = new UniqueVector(5, 5);

    private ExpandableArray relationshipTypes = new ExpandableArray();

    /**
     * Packed references returned by the Code attribute's loadEntry: kind in bits 16 and up,
     * constant pool index in the low 16 bits; stays empty when the method has no Code attribute.
     */
    private ExpandableArray interactions = new ExpandableArray();

    /**
     * Methods with the same name and descriptor in classes extending or implementing the owner;
     * null until buildOverrides runs, which is how resolveReferencesVirtualForCalledMethod knows
     * to build it.
     */
    private UniqueVector methodsOverrideOrImplementMe = null;

    /**
     * Parsed attributes; only Exceptions and Code entries are stored, other slots stay null, and
     * the array stays null when attributesCount is zero.
     */
    private MAEntry[] attributes;

    private int attributesCount;

    public String myClassName;

    public ClassInfo myClass;

    /**
     * Raw access flag bits set by load; zero until then, so every is* test reports false for
     * unloaded entries.
     */
    private int accessFlags;

    /**
     * Set once methodsIInvokeImplicitly has resolved virtual calls, so that resolution runs at
     * most once per method.
     */
    private boolean resolveVirtual = false;

    /**
     * Builds an entry for a method referenced from other code but not read from a class file;
     * loaded is false and accessFlags stays zero.
     */
    private MethodInfo(String rawName, ClassInfo myClass) {
        this.rawName = rawName;
        this.myClass = myClass;
        myClassName = this.myClass.rawName;
        loaded = false;
    }

    /**
     * Used while reading a class file; it only stores the stream and owner, and load must then
     * fill in the name, flags and attributes.
     */
    MethodInfo(ClassFileInputStream read, ClassInfo myClass) {
        MethodInfo.read = read;
        this.myClass = myClass;
        myClassName = this.myClass.rawName;
    }

    /**
     * Creates a FieldInfo for a field that some method references but its class lacks, named by
     * the member part after the separator, and registers it in that class's fields so later
     * lookups find it.
     */
    private FieldInfo addNonLoadedFieldEntry(String rawName, ClassInfo myClass) {
        String fieldFieldPart = getMethodFieldPart(rawName);
        FieldInfo myField = new FieldInfo(myClass, fieldFieldPart);
        myClass.classFields.add(myField, true);
        return myField;
    }

    /**
     * Same as addNonLoadedFieldEntry but for methods, adding the new unloaded MethodInfo to the
     * class's method list.
     */
    private MethodInfo addNonLoadedMethodEntry(String rawName,
            ClassInfo myClass) {
        String myMethodField = getMethodFieldPart(rawName);
        MethodInfo myMethod = new MethodInfo(myMethodField, myClass);
        myClass.classMethods.add(myMethod, true);
        return myMethod;
    }

    /**
     * Records one typed relationship; a null unit is reported and dropped, so relations and
     * relationshipTypes only ever grow together.
     */
    private void addRelationship(int relType, UnitInfo unit) {

        if (unit == null) {
            AnalyzerUtilities.alert("Null in addRelationship");
            return;
        }
        relations.addElement(unit);
        relationshipTypes.add(relType);
    }

    /**
     * Rebuilds methodsOverrideOrImplementMe from scratch: for each class listed as extending or
     * implementing the owner, the method with an identical rawName is added. Initializers leave
     * the list empty but non-null, which still marks it as built.
     */
    private void buildOverrides() {
        HashedVector mySubs = myClass.classesThatExtendOrImplementMe;
        methodsOverrideOrImplementMe = new UniqueVector(1, 1);

        //You don't "override" initialisation methods
        if (isInitializer()) {
            return;
        }

        for (int count = 0; count < mySubs.size(); count++) {
            ClassInfo testClass = (ClassInfo) mySubs.get(count);
            MethodInfo foundMethod = methodOfSameNameIn(testClass);
            if (foundMethod != null) {
                methodsOverrideOrImplementMe.addElement(foundMethod);
            }
        }
    }

    /**
     * Classes this method instantiates, i.e. the targets recorded under CREATE by
     * resolveReferences.
     */
    public HashedVector classesICreate(HashedVector classes) {
        return filter(CREATE);

    }

    public UniqueVector decompile(IStatusListener status,
            boolean showBytes) {
        return Decompiler.listMethod(this, status, showBytes);
    }

    public HashedVector fieldsIRead(HashedVector fields) {
        return filter(READ);
    }

    public HashedVector fieldsIWrite(HashedVector fields) {
        return filter(WRITE);
    }

    /**
     * Linear scan of the two parallel relation lists, collecting each target whose stored type
     * equals relType. Example: with relations [f1, m2, f3] and types [READ, IINVOKEEXP, READ],
     * filter(READ) returns f1 and f3. A fresh HashedVector is built on each call.
     */
    public HashedVector filter(int relType) {
        HashedVector foundClasses = new HashedVector();

        for (int count = 0; count < relations.size(); count++) {
            if (relationshipTypes.get(count) == relType) {
                foundClasses.add((UnitInfo) relations.elementAt(count), true);
            }
        }
        return foundClasses;
    }

    public String getBlockDisplayName() {
        return getCompleteDisplayName();
    }

    public String getClassOnlyDisplayName() {
        return myClass.getClassOnlyDisplayName();
    }

    /**
     * Text before the first nameAndExtensionSeparator in a constant pool reference string, used as
     * the key into classInformation; with no separator indexOf gives -1 and substring throws.
     */
    private String getClassPart(String rawName) {
        return rawName.substring(0, rawName
                .indexOf(AnalyzerUtilities.nameAndExtensionSeparator));
    }

    /**
     * First Code attribute, or null when the method has none or has not been loaded, since
     * attributesCount is then zero.
     */
    public MACodeEntry getCodeEntry() {
        for (int count = 0; count < attributesCount; count++) {
            if (attributes[count] instanceof MACodeEntry) {
                return (MACodeEntry) attributes[count];
            }
        }
        return null;
    }

    /**
     * Owner's complete display name, a dot, then the method's display name.
     */
    public String getCompleteDisplayName() {
        return myClass.getCompleteDisplayName() + "." + getMethodDisplayName();
    }

    public MAExceptionEntry getExceptionEntry() {
        for (int count = 0; count < attributesCount; count++) {
            if (attributes[count] instanceof MAExceptionEntry) {
                return (MAExceptionEntry) attributes[count];
            }
        }
        return null;
    }

    /**
     * Splits rawName at the first colon: for "<init>:(I)V", methodName is "<init>", replaced by
     * the class's short display name, and "(I)V" is handed to AnalyzerUtilities for the parameter
     * and return type text. rawName must contain a colon, or substring throws.
     */
    public String getMethodDisplayName() {
        String methodName = rawName.substring(0, rawName.indexOf(":"));
        String typeAndParams = rawName.substring(rawName.indexOf(":") + 1,
                rawName.length());
        if (methodName.equals("<init>")) {
            methodName = myClass.getClassOnlyDisplayName();
        }
        String returnType = AnalyzerUtilities.getMethodType(typeAndParams);
        String parameters = AnalyzerUtilities
                .getMethodParameterString(typeAndParams);
        return methodName + parameters + " >> " + returnType;

    }

    /**
     * Text after the first separator; with no separator indexOf gives -1, so the whole string is
     * returned.
     */
    private String getMethodFieldPart(String rawName) {
        return rawName.substring(rawName
                .indexOf(AnalyzerUtilities.nameAndExtensionSeparator) + 1,
                rawName.length());
    }

    /**
     * Name before the first colon, with <init> kept as is.
     */
    public String getMethodOnlyName() {
        return rawName.substring(0, rawName.indexOf(":"));
    }

    /**
     * Same parsing as getMethodDisplayName, but laid out like a source declaration: return type, a
     * space, then name and parameters.
     */
    public String getMethodSourceName() {
        String methodName = rawName.substring(0, rawName.indexOf(":"));
        String typeAndParams = rawName.substring(rawName.indexOf(":") + 1,
                rawName.length());
        if (methodName.equals("<init>")) {
            methodName = myClass.getClassOnlyDisplayName();
        }
        String returnType = AnalyzerUtilities.getMethodType(typeAndParams);
        String parameters = AnalyzerUtilities
                .getMethodParameterString(typeAndParams);
        return returnType + " " + methodName + parameters;

    }

    public String getRawPackageName() {
        return myClass.getRawPackageName();
    }

    /**
     * Only "<init>" is swapped for the class's short display name, so constructors read as in
     * source; "<clinit>" and all other names are returned unchanged.
     */
    public String getSourceMethodName() {
        String methodName = rawName.substring(0, rawName.indexOf(":"));
        if (methodName.equals("<init>")) {
            methodName = myClass.getClassOnlyDisplayName();
        }
        return methodName;
    }

    public String getStatuses() {
        return getStatuses(true);
    }

    /**
     * Builds a modifier prefix from accessFlags, returning empty text while the owning class is
     * not loaded. Only the first match of public, private, protected is used; the rest may stack.
     * Example: flags 0x29 give "public static synchronized ". Passing false drops the abstract
     * word.
     */
    public String getStatuses(boolean getAbstract) {
        if (!myClass.loaded) {
            return "";
        }
        String retVal = "";
        if (isPublic()) {
            retVal = "public ";
        } else if (isPrivate()) {
            retVal = "private ";
        } else if (isProtected()) {
            retVal = "protected ";
        }
        if (isStatic()) {
            retVal += "static ";
        }
        if (isAbstract() && getAbstract) {
            retVal += "abstract ";
        }
        if (isFinal()) {
            retVal += "final ";
        }
        if (isNative()) {
            retVal += "native ";
        }
        if (isSynchronized()) {
            retVal += "synchronized ";
        }
        return retVal;
    }

    public String getStatusesExcAbstract() {
        return getStatuses(false);
    }

    /**
     * True if any interface listed on the owner declares a method with the same rawName, or if the
     * immediate superclass has such a method marked abstract. Only that one superclass level is
     * checked, unlike setMethodsIOverride, which walks the whole chain.
     */
    public boolean implementsInterface() {

        HashedVector myInterfaces = myClass.interfacesIExtendOrImplement;
        for (int count = 0; count < myInterfaces.size(); count++) {
            ClassInfo theInterface = (ClassInfo) myInterfaces.get(count);

            if (methodOfSameNameIn(theInterface) != null) {
                return true;
            }
        }

        ClassInfo superClass = myClass.getSuperClass();
        if (superClass == null) {
            return false;
        } else {
            MethodInfo myOverMethod = methodOfSameNameIn(superClass);
            if (myOverMethod != null && myOverMethod.isAbstract()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Each is* test checks one standard class file access flag bit in accessFlags.
     */
    public boolean isAbstract() {
        return ((accessFlags & 0x400) != 0);
    }

    public boolean isFinal() {
        return ((accessFlags & 0x10) != 0);
    }

    /**
     * True for special names such as <init> and <clinit>; it searches the whole rawName,
     * descriptor included, for a '<'.
     */
    public boolean isInitializer() {
        return (rawName.indexOf('<') >= 0);
    }

    public boolean isNative() {
        return ((accessFlags & 0x100) != 0);
    }

    public boolean isPrivate() {
        return ((accessFlags & 2) != 0);
    }

    public boolean isProtected() {
        return ((accessFlags & 4) != 0);
    }

    public boolean isPublic() {
        return ((accessFlags & 1) != 0);
    }

    public boolean isStatic() {
        return ((accessFlags & 8) != 0);
    }

    public boolean isSynchronized() {
        return ((accessFlags & 0x20) != 0);
    }

    /**
     * Reads one method entry from the shared stream in class file order: access flags, name index
     * and descriptor index as two-byte values, then a two-byte attribute count and the attributes.
     * loaded is set first, so it stays true even when reading fails. Returns false on an
     * IOException or when the Code entry yields no interactions.
     */
    public boolean load() {
        try {
            loaded = true;
            // Read the four short values
            int nameIndex;
            int descriptorIndex;

            accessFlags = read.getInt(2);
            nameIndex = read.getInt(2);
            descriptorIndex = read.getInt(2);

            // Both indexes resolve through the owner's constant pool, which must already be read;
            // the result takes the name:descriptor form the rest of the class parses.
            rawName = myClass.readConstantPoolEntry(nameIndex) + ":"
                    + myClass.readConstantPoolEntry(descriptorIndex);

            //need to read attributes
            attributesCount = read.getInt(2);
            if (attributesCount != 0) {
                attributes = new MAEntry[attributesCount];
                //read the attributes
                for (int i = 0; i < attributesCount; i++) {
                    int attributeNameIndex = read.getInt(2);
                    // The attribute name decides which reader consumes the attribute body; each
                    // branch must leave the stream at the start of the next attribute.
                    if ("Exceptions".equals(myClass
                            .readConstantPoolEntry(attributeNameIndex))) {
                        attributes[i] = new MAExceptionEntry(read, myClass);
                    } else if ("Code".equals(myClass
                            .readConstantPoolEntry(attributeNameIndex))) {
                        attributes[i] = new MACodeEntry();
                        // The Code entry also gathers the packed references later used by
                        // resolveReferences; a null result stops loading at once, with the
                        // remaining attributes unread.
                        interactions = ((MACodeEntry) attributes[i]).loadEntry(
                                read, myClass, this, true);
                        if (interactions == null) {
                            return false;
                        }
                    } else {
                        // Unrecognised attribute: read its four-byte length and skip that many
                        // bytes one at a time.
                        int attributeLength = read.getInt(4);
                        //Not interested in this attribute
                        for (int count = 0; count < attributeLength; count++) {
                            read.next();
                        }
                    }
                }

            }
            return true;
        } catch (IOException e) {
            AnalyzerUtilities.alert("IO Exception loading " + myClassName + " "
                    + rawName);
            return false;
        }
    }

    /**
     * Linear search of the given class's methods for an identical rawName, so name and descriptor
     * must both match; a same-named method with other parameters is not found. The parameter
     * shadows the myClass field.
     */
    private MethodInfo methodOfSameNameIn(ClassInfo myClass) {
        for (int count = 0; count < myClass.classMethods.size(); count++) {
            MethodInfo compareMethod = (MethodInfo) myClass.classMethods.get(count);
            if (compareMethod.rawName.equals(rawName)) {
                return compareMethod;
            }
        }
        return null;
    }

    public HashedVector methodsIInvokeExplicitly(HashedVector methods) {
        return filter(IINVOKEEXP);
    }

    /**
     * Virtual resolution runs lazily on the first call and is then remembered; later calls only
     * filter. Implicit callees are the methods overriding or implementing each virtual or
     * interface call target.
     */
    public HashedVector methodsIInvokeImplicitly(HashedVector methods) {
        if (!resolveVirtual) {
            resolveReferencesVirtual(myClass.classInformation);
            resolveVirtual = true;
        }
        return filter(IINVOKEIMP);
    }

    public HashedVector methodsThatInvokeMeExplicitly(HashedVector myMethods) {
        return filter(INVOKEMEEXP);
    }

    /**
     * For each predecessor class of the owner that has a method with this rawName, adds that
     * method's explicit callers to the result.
     */
    public HashedVector methodsThatInvokeMeImplicitly(HashedVector methods) {
        HashedVector invokeMe = new HashedVector();
        HashedVector myPredecessors = myClass.allMyPredecessors();
        for (int count = 0; count < myPredecessors.size(); count++) {
            MethodInfo thisMethod = methodOfSameNameIn((ClassInfo) myPredecessors
                    .get(count));
            if (thisMethod != null) {
                invokeMe.add(thisMethod.methodsThatInvokeMeExplicitly(myClass.classInformation),
                        true);
            }
        }
        return invokeMe;
    }

    /**
     * Classes named in the parameter and return types, taken from the text after the first colon;
     * reports and returns null if rawName has no colon.
     */
    public UniqueVector myClassTypeNames() {
        int startType = rawName.indexOf(":");
        if (startType >= 0) {
            return AnalyzerUtilities.getTypeAndParamterReferencedClasses(rawName
                    .substring(startType + 1, rawName.length()));
        } else {
            AnalyzerUtilities.alert("MethodInfo:Unknown type and parameters : "
                    + rawName);
            return null;
        }
    }

    /**
     * Return type text, or "Unknown" when rawName has no colon.
     */
    public String myType() {
        int startType = rawName.indexOf(":");
        if (startType >= 0) {
            return AnalyzerUtilities.getMethodType(rawName.substring(
                    startType + 1, rawName.length()));
        } else {
            return "Unknown";
        }
    }

    public UniqueVector parameterList() {
        int startType = rawName.indexOf(":");
        if (startType >= 0) {
            return AnalyzerUtilities.getMethodParameters(rawName.substring(
                    startType + 1, rawName.length()), new UniqueVector());
        } else {
            return null;
        }
    }

    public void releaseMemory() {
    }

    /**
     * Reads the reference string from this method's own constant pool, finds the field's class by
     * its class part, and records the access on both sides. From the next statement on, myClass
     * names the field's class, shadowing the field. An unknown class is reported and skipped; a
     * missing field gets an unloaded entry, with a warning only if its class was loaded. Any
     * method value other than READ is recorded as WRITE.
     */
    private void resolveField(int fieldRef, HashedVector classInformation,
            int method) {
        String fieldName = myClass.readConstantPoolEntryString(fieldRef);

        // Get class
        ClassInfo myClass = (ClassInfo) classInformation
                .get(getClassPart(fieldName));
        if (myClass == null) {
            AnalyzerUtilities
                    .alert("FieldInfo.resolveField: could not find class "
                            + getClassPart(fieldName));
            return;
        }

        // Get field
        FieldInfo myField = (FieldInfo) myClass.classFields.get(fieldName);
        if (myField == null) {

            if (myClass.loaded) {
                AnalyzerUtilities.alert("Could not find field " + fieldName
                        + " in loaded class. Adding reference.");
            }
            myField = addNonLoadedFieldEntry(fieldName, myClass);
        }

        if (method == READ) {
            addRelationship(READ, myField);
            myField.methodsThatReadMe.add(this, true);
        } else {
            addRelationship(WRITE, myField);
            myField.methodsThatWriteMe.add(this, true);
        }

    }

    /**
     * Looks up the callee's class and method by the reference string, creating an unloaded method
     * entry when absent, then records IINVOKEEXP on this method and INVOKEMEEXP on the callee, so
     * each side can answer its own query.
     */
    private void resolveMethod(int methodRef, HashedVector classInformation,
            int method) {
        String methodName = myClass.readConstantPoolEntryString(methodRef);
        String className = getClassPart(methodName);
        ClassInfo myClass = (ClassInfo) classInformation.get(className);
        if (myClass == null) {
            AnalyzerUtilities.alert("ResolveMethod: could not find "
                    + className);
            return;
        }

        // Get method
        MethodInfo myMethod = (MethodInfo) (myClass.classMethods.get(methodName));
        if (myMethod == null) {
            if (myClass.loaded) {
                AnalyzerUtilities.alert("Could not find method " + methodName
                        + " in loaded class. Adding reference.");
            }
            myMethod = addNonLoadedMethodEntry(methodName, myClass);
        }
        addRelationship(IINVOKEEXP, myMethod);
        myMethod.addRelationship(INVOKEMEEXP, this);
    }

    /**
     * Turns each packed interaction into a relationship. Example: the value (7 << 16) | 42 =
     * 458794 has kind 7 (READ) and index 42, so resolveField reads constant pool entry 42 as a
     * field reference. Kinds 1, 3 and 5 go to resolveMethod, 7 and 9 to resolveField, and every
     * other kind, CREATE included, is treated as a class reference and recorded as CREATE.
     */
    public void resolveReferences(HashedVector classInformation) {
        for (int count = 0; count < interactions.size(); count++) {
            int referenceNumber = interactions.get(count);
            int referenceType = referenceNumber >> 16;
            if (referenceType == VIRTUAL || referenceType == DIRECT
                    || referenceType == INTERFACE) {
                resolveMethod(referenceNumber & AnalyzerUtilities.BITS16,
                        classInformation, referenceType);
            } else if ((referenceType == READ) || (referenceType == WRITE)) {
                resolveField(referenceNumber & AnalyzerUtilities.BITS16,
                        classInformation, referenceType);
            } else //Just a class
            {
                // This myClass is still the field, this method's owner; the local declared on the
                // next line names the created class.
                String className = myClass
                        .readConstantPoolEntryString(referenceNumber
                                & AnalyzerUtilities.BITS16);
                ClassInfo myClass = (ClassInfo) classInformation.get(className);
                if (myClass == null) {
                    AnalyzerUtilities
                            .alert("MethodInfo: Could not find class "
                                    + className);
                } else {
                    addRelationship(CREATE, myClass);
                    myClass.methodsThatCreateMe.add(this, true);
                }

            }
        }
    }

    /**
     * Second pass over the same interactions; only VIRTUAL and INTERFACE kinds are considered, so
     * fields, classes and DIRECT calls are skipped.
     */
    private void resolveReferencesVirtual(HashedVector classInformation) {
        for (int count = 0; count < interactions.size(); count++) {
            int referenceNumber = interactions.get(count);
            int referenceType = referenceNumber >> 16;
            if (referenceType == VIRTUAL || referenceType == INTERFACE) {
                resolveReferencesVirtualForCalledMethod(referenceNumber
                        & AnalyzerUtilities.BITS16, classInformation,
                        referenceType);
            }
        }
    }

    /**
     * Finds the called method and links this method by IINVOKEIMP to each method that overrides or
     * implements it, building the callee's override list on first use. Unlike resolveMethod it
     * creates no entry: an unknown class or method is reported and skipped.
     */
    private void resolveReferencesVirtualForCalledMethod(int methodRef,
            HashedVector classInformation, int expectedType) {
        String methodName = myClass.readConstantPoolEntryString(methodRef);
        ClassInfo myClass = (ClassInfo) classInformation
                .get(getClassPart(methodName));
        if (myClass == null) {
            AnalyzerUtilities
                    .alert("MethodInfo.resolveVirtual: could not find class"
                            + getClassPart(methodName));
            return;
        }
        MethodInfo myMethod = (MethodInfo) (myClass.classMethods.get(methodName));
        if (myMethod == null) {

            AnalyzerUtilities
                    .alert("Resolve Virtual References: Cannot find referenced method");
            return;
        }

        if (myMethod.methodsOverrideOrImplementMe == null) {
            myMethod.buildOverrides();
        }
        Vector overriddenBy = myMethod.methodsOverrideOrImplementMe;
        int size = overriddenBy.size();
        for (int count = 0; count < size; count++) {
            addRelationship(IINVOKEIMP, (MethodInfo) overriddenBy
                    .elementAt(count));
        }

    }

    /**
     * Fills the outputs with the owning classes of this method's callers, explicit or implicit per
     * the flag: display names go into myVec and ClassInfo objects into myClasses.
     */
    public void setClassesCallMeBoth(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myClasses, boolean explicit) {
        HashedVector theClasses;
        if (explicit) {
            theClasses = methodsThatInvokeMeExplicitly(classInformation);
        } else {
            theClasses = methodsThatInvokeMeImplicitly(classInformation);

        }
        for (int count = 0; count < theClasses.size(); count++) {
            MethodInfo aMethod = (MethodInfo) theClasses.get(count);
            ClassInfo thisClass = aMethod.myClass;
            myVec.addElement(thisClass.getCompleteDisplayName());
            myClasses.addElement(thisClass);
        }
    }

    /**
     * Same as setClassesCallMeBoth, but for the classes owning the methods this method calls.
     */
    public void setClassesICallBoth(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myClasses, boolean explicit) {
        HashedVector theClasses;
        if (explicit) {
            theClasses = methodsIInvokeExplicitly(classInformation);
        } else {
            theClasses = methodsIInvokeImplicitly(classInformation);

        }
        for (int count = 0; count < theClasses.size(); count++) {
            MethodInfo aMethod = (MethodInfo) theClasses.get(count);
            ClassInfo thisClass = aMethod.myClass;
            myVec.addElement(thisClass.getCompleteDisplayName());
            myClasses.addElement(thisClass);
        }
    }

    /**
     * Classes recorded under CREATE, with their complete display names.
     */
    public void setClassesICreate(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myClasses) {
        HashedVector theClasses = classesICreate(classInformation);
        for (int count = 0; count < theClasses.size(); count++) {
            ClassInfo aClass = (ClassInfo) theClasses.get(count);
            myVec.addElement(aClass.getCompleteDisplayName());
            myClasses.addElement(aClass);
        }

    }

    /**
     * Classes that own the fields this method reads; setClassesIWrite below does the same for
     * written fields.
     */
    public void setClassesIRead(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myClasses) {
        HashedVector theFields = fieldsIRead(classInformation);
        for (int count = 0; count < theFields.size(); count++) {
            FieldInfo aField = (FieldInfo) theFields.get(count);
            ClassInfo theClass = aField.myClass;
            myVec.addElement(theClass.getCompleteDisplayName());
            myClasses.addElement(theClass);
        }
    }

    public void setClassesIWrite(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myClasses) {
        HashedVector theFields = fieldsIWrite(classInformation);
        for (int count = 0; count < theFields.size(); count++) {
            FieldInfo aField = (FieldInfo) theFields.get(count);
            ClassInfo theClass = aField.myClass;
            myVec.addElement(theClass.getCompleteDisplayName());
            myClasses.addElement(theClass);
        }
    }

    /**
     * Subclasses and implementers of the owner that declare a method with this rawName; it yields
     * classes and leaves methodsOverrideOrImplementMe untouched.
     */
    public void setClassesOverrideMe(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myClasses) {

        HashedVector mySubs = this.myClass.classesThatExtendOrImplementMe;

        for (int count = 0; count < mySubs.size(); count++) {
            ClassInfo testClass = (ClassInfo) mySubs.get(count);
            if (methodOfSameNameIn(testClass) != null) {
                myVec.addElement(testClass.getCompleteDisplayName());
                myClasses.addElement(testClass);
            }

        }
    }

    /**
     * Fields read, each with its complete display name; setFieldsIWrite below does the same for
     * written fields.
     */
    public void setFieldsIRead(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myFields) {
        HashedVector theFields = fieldsIRead(classInformation);
        for (int count = 0; count < theFields.size(); count++) {
            FieldInfo aField = (FieldInfo) theFields.get(count);
            myVec.addElement(aField.getCompleteDisplayName());

            myFields.addElement(aField);
        }
    }

    public void setFieldsIWrite(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myFields) {
        HashedVector theFields = fieldsIWrite(classInformation);
        for (int count = 0; count < theFields.size(); count++) {
            FieldInfo aField = (FieldInfo) theFields.get(count);
            myVec.addElement(aField.getCompleteDisplayName());

            myFields.addElement(aField);
        }
    }

    /**
     * Callers of this method, explicit or implicit per the flag, with their complete display
     * names.
     */
    public void setMethodsCallMeBoth(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myMethods, boolean explicit) {

        HashedVector theMethods;
        if (explicit) {
            theMethods = methodsThatInvokeMeExplicitly(classInformation);
        } else {
            theMethods = methodsThatInvokeMeImplicitly(classInformation);

        }
        for (int count = 0; count < theMethods.size(); count++) {
            MethodInfo aMethod = (MethodInfo) theMethods.get(count);
            myVec.addElement(aMethod.getCompleteDisplayName());
            myMethods.addElement(aMethod);
        }
    }

    /**
     * Like setMethodsCallMeBoth, but keeps only callers whose ClassInfo is the same object as this
     * method's owner, compared by identity.
     */
    public void setMethodsCallMeInternally(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myMethods, boolean explicit) {
        HashedVector theMethods;
        if (explicit) {
            theMethods = methodsThatInvokeMeExplicitly(classInformation);
        } else {
            theMethods = methodsThatInvokeMeImplicitly(classInformation);

        }
        for (int count = 0; count < theMethods.size(); count++) {
            MethodInfo aMethod = (MethodInfo) theMethods.get(count);
            if (aMethod.myClass == myClass) {
                myVec.addElement(aMethod.getCompleteDisplayName());
                myMethods.addElement(aMethod);
            }

        }
    }

    /**
     * Callees of this method, explicit or implicit per the flag; the implicit path triggers the
     * one-time virtual resolution.
     */
    public void setMethodsICallBoth(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myMethods, boolean explicit) {
        HashedVector theMethods;
        if (explicit) {
            theMethods = methodsIInvokeExplicitly(classInformation);
        } else {
            theMethods = methodsIInvokeImplicitly(classInformation);
        }
        for (int count = 0; count < theMethods.size(); count++) {
            MethodInfo aMethod = (MethodInfo) theMethods.get(count);
            myVec.addElement(aMethod.getCompleteDisplayName());
            myMethods.addElement(aMethod);
        }
    }

    /**
     * Gathers explicit and then implicit callees into temporary vectors and merges them into the
     * outputs with AnalyzerUtilities.mergeVectors.
     */
    public void setMethodsICallBothBoth(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myMethods) {
        UniqueVector myVecImp = new UniqueVector();
        UniqueVector myMethodsImp = new UniqueVector();
        UniqueVector myVecExp = new UniqueVector();
        UniqueVector myMethodsExp = new UniqueVector();

        setMethodsICallBoth(classInformation, myVecImp, myMethodsImp, true);
        setMethodsICallBoth(classInformation, myVecImp, myMethodsImp, false);
        AnalyzerUtilities.mergeVectors(myVec, myVecImp, myVecExp);
        AnalyzerUtilities.mergeVectors(myMethods, myMethodsImp, myMethodsExp);
    }

    /**
     * Methods with the same rawName in the interfaces held in the owner's
     * interfacesIExtendOrImplement list.
     */
    public void setMethodsIImplement(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myMethods) {

        HashedVector myInterfaces = myClass.interfacesIExtendOrImplement;
        for (int count = 0; count < myInterfaces.size(); count++) {
            ClassInfo theInterface = (ClassInfo) myInterfaces.get(count);

            MethodInfo found = methodOfSameNameIn(theInterface);
            if (found != null) {
                myVec.addElement(found.getCompleteDisplayName());
                myMethods.addElement(found);
            }
        }
    }

    /**
     * Walks the superclass chain from the immediate superclass until getSuperClass returns null,
     * adding each method with the same rawName, nearest first.
     */
    public void setMethodsIOverride(HashedVector classInformation,
            UniqueVector myVec, UniqueVector myMethods) {
        ClassInfo superClass = myClass;
        while ((superClass = superClass.getSuperClass()) != null) {
            MethodInfo myOverMethod = methodOfSameNameIn(superClass);
            if (myOverMethod != null) {
                myVec.addElement(myOverMethod.getCompleteDisplayName());
                myMethods.addElement(myOverMethod);
            }

        }
    }

    /**
     * Rebuilds the override list on every call, then copies each method and its display name into
     * the outputs; initializers return before touching the outputs.
     */
    public void setMethodsOverrideOrImplementMe(
            HashedVector classInformation, UniqueVector myVec,
            UniqueVector myMethods) {
        //You don't "override" initialisation methods
        if (isInitializer()) {
            return;
        }
        buildOverrides();
        int size = methodsOverrideOrImplementMe.size();
        for (int count = 0; count < size; count++) {
            myMethods.addElement(methodsOverrideOrImplementMe
                    .elementAt(count));
            myVec.addElement(((MethodInfo) methodsOverrideOrImplementMe
                            .elementAt(count)).getCompleteDisplayName());
        }

    }

    /**
     * Builds the class raw name, a dot and rawName once and caches it in uniqueName;
     * uniqueNameString below rebuilds the same text on every call.
     */
    public char[] uniqueName() {
        if (uniqueName == null) {
            uniqueName = (myClass.rawName + "." + rawName).toCharArray();
        }
        return uniqueName;
    }

    public String uniqueNameString() {
        return myClass.rawName + "." + rawName;
    }

}
