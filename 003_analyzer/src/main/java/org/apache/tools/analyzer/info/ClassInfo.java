package org.apache.tools.analyzer.info;

import java.io.IOException;
import java.util.Vector;

import org.apache.tools.analyzer.AnalyzerUtilities;
import org.apache.tools.analyzer.ClassFileInputStream;
import org.apache.tools.analyzer.ClassLoad;
import org.apache.tools.analyzer.ConstantPool;
import org.apache.tools.analyzer.Decompiler;
import org.apache.tools.analyzer.HashedVector;
import org.apache.tools.analyzer.IStatusListener;
import org.apache.tools.analyzer.NameMgr;
import org.apache.tools.analyzer.UniqueVector;

/*
 * ClassInfo holds all of the data about a java class.
 */
public class ClassInfo extends UnitInfo {

    private static final int LOCAL = 1;
    private static final int EXTERNAL = 2;

    private static final boolean debug = false;
    /**
     * The reader is static and shared: every loading constructor overwrites it and a successful
     * load() clears it. So load() must run right after its own constructor, before another
     * ClassInfo is built for a different file, or it reads the wrong stream.
     */
    private static ClassFileInputStream dataReader = null;

    private AttributeEntry[] attributes;
    private ConstantPool constantPool;
    private String[] interfaces;
    public HashedVector classInformation;
    private String superClassName;
    private int accessFlags;
    private ClassLoad loader;
    private boolean loadReferenced;

    public String fullFileName;
    public String sourceFileName = null;

    // the following gets built after the classes are loaded

    public HashedVector classMethods = new HashedVector();  // MethodInfo
    public HashedVector classFields = new HashedVector();  // FieldInfo
    public HashedVector classesThatRefMe = new HashedVector();  // ClassInfo - classes that refer to this class
    public HashedVector classesIRef = new HashedVector();  // ClassInfo - classes referred to by this class
    /**
     * Filled from both sides: subclasses via tellSuperIExtend and implementers via
     * addInterfacesThatIImplement.
     */
    public HashedVector classesThatExtendOrImplementMe = new HashedVector();  // ClassInfo - either extended or implemented by
    /**
     * Stays null until allMyPredecessors first runs, then holds the cached result.
     */
    public HashedVector predecessors = null;
    public HashedVector interfacesIExtendOrImplement = new HashedVector();  // interfaces I implement
    public HashedVector methodsThatCreateMe = new HashedVector();    // MethodInfo - object instantiated
    public HashedVector fieldsOfMyType = new HashedVector();    // FieldInfo of my type

    /*
     * Constructor when the class is not actually loaded (not really a class but we have a ClassInfo
     * anyway)
     */
    private ClassInfo(String rawName, int position) {
        // Placeholder state: no constant pool, access flags 0 and not loaded. getSuperClass
        // therefore returns null before the "Unknown" name is ever looked up.
        this.rawName = rawName;
        superClassName = "Unknown";
        loaded = false;
        // An empty array keeps the interface loops in getHeader and addInterfacesThatIImplement
        // valid.
        interfaces = new String[0];             // empty array if none
    }

    /*
     * Contructor when loading a class file
     */
    public ClassInfo(HashedVector classInformation, String fullFileName, ClassFileInputStream dataReader, ClassLoad loader,
            boolean loadReferenced) {
        // rawName stays unset until load() reads it from the constant pool.
        this.classInformation = classInformation;
        this.loader = loader;
        ClassInfo.dataReader = dataReader;
        this.loadReferenced = loadReferenced;
        this.fullFileName = fullFileName;
    }

    /*
     * Find all of the interfaces that I implement
     */

    private boolean addInterfacesThatIImplement(ClassInfo classInfo) {
        // I actually implement interfaces listed via "implements" and
        // those that may be listed in each of the interfaces I implement
        // and those that...(I think you get the idea)

        depth++;
        // Interfaces that extend each other in a cycle would recurse forever, so the walk gives up
        // past 100 nested levels. Every exit path decrements depth so the counter returns to its
        // starting value.
        if (depth > 100) {
            AnalyzerUtilities.alert("Interface circularity error");    // hope we don't get here!
            depth--;
            return false;
        }

        for (int i = 0; i < classInfo.interfaces.length; i++) {

            String complete = classInfo.interfaces[i];
            ClassInfo interfaceClass = (ClassInfo) classInformation.get(complete);
            if (interfaceClass == null) {
                AnalyzerUtilities.alert("Implemented Interface Not Found = " + complete);
            }
            else {
                interfacesIExtendOrImplement.add(interfaceClass, true);
                interfaceClass.classesThatExtendOrImplementMe.add(this, true);
                // The recursive call stays on this object and only passes the interface along.
                // Every indirectly reached interface therefore lands in this class's own set, and
                // this class is added to that interface's implementer list. A failure deeper down
                // stops the whole walk.
                if (!addInterfacesThatIImplement(interfaceClass)) {
                    depth--;
                    return false;
                }
            }
        }

        depth--;
        return true;
    }

    /*
     * When we encounter a class reference for a class we can't find (perhaps due to an undefined
     * classpath) we add it to the list of classes anyway, referenced by the one in hand.
     */
    private ClassInfo addNonLoadedClassEntry(String classname, HashedVector classInformation) {
        // The placeholder is added to the shared map, so later lookups by this name find it and no
        // second entry is made.
        ClassInfo newClass = new ClassInfo(classname, classInformation.size());
        newClass.classInformation = classInformation;
        classInformation.add(newClass, true);
        return newClass;
    }

    /*
     * This method builds up the tree of classes that this one refers to and also adds this one to
     * the tree of classes referenced by this. CP_Class entries are obvious but types used as
     * parameters or returns can also refer to classes.
     */
    public void addReferencedClasses() {
        // Uses the cached type list; any name not yet known becomes a placeholder entry.
        Vector v = buildVectorOfReferencedTypes();
        for (int i = 0; i < v.size(); i++) {
            String classname = (String) v.elementAt(i);
            assureClassEntry(classname);
        }
    }

    /*
     * This method creates the list of all superclasses and interfaces of this class; the result
     * is cached after the first call
     */
    public HashedVector allMyPredecessors() {

        // This is a tree of extended and implemented classes that retains the extended aspect of the
        // tree

        if (predecessors != null)
            return predecessors;

        // This local shadows the field; the field is set only once the whole chain has been
        // collected. Result: the interface tree of each class in the chain, each followed by its
        // superclass, ending when getSuperClass returns null.
        HashedVector predecessors = new HashedVector();

        ClassInfo c = this;
        while (true) {
            HashedVector interfaceTree = c.getInterfaceTree(new HashedVector());
            predecessors.add(interfaceTree, true);

            c = c.getSuperClass();
            if (c == null)
                break;

            predecessors.add(c, true);
        }

        this.predecessors = predecessors;
        return predecessors;

    }

    private static void appendVector(UniqueVector v, UniqueVector append) {
        for (int i = 0; i < append.size(); i++) {
            v.addElement(append.elementAt(i));
        }
    }

    /*
     * This checks that there is a valid ClassInfo entry for a give class. It assumes that this is
     * from our referenced class and that we are therefore, by reference, a member of this class
     */
    private void assureClassEntry(String classname) {
        // In case of an array type "[" we are only interested in the inner type
        // if it is not a native type

        if (classname.charAt(0) == '[') {

            // Let's discover the class we actually using

            String elementClass = AnalyzerUtilities.getReferredClassType(classname);
            // null means a primitive element type, which has no class entry.
            if (elementClass == null)
                return;  // native type

            classname = elementClass;
        }

        // classname must be non-empty, since charAt(0) above throws on an empty string. An unknown
        // name gets a placeholder so the reference can still be linked both ways.
        ClassInfo c = (ClassInfo) classInformation.get(classname);

        if (c == null) {

            // unknown class - add a placeholder entry for it

            c = addNonLoadedClassEntry(classname, classInformation);

        }

        // Keeps classesIRef and classesThatRefMe symmetric between the two classes.
        classesIRef.add(c, true);
        c.classesThatRefMe.add(this, true);


    }

    /*
     * This, as a last recourse will attempt to load any classes that this one relies on. It may
     * load in the classes but does NOT re-resolve, re-build the trees.
     */

    private void attemptLoadReferenced() {
        // This method does the same lookup as addReferencedClasses() but will also try
        // to load the class if it is not there.

        Vector v = buildVectorOfReferencedTypes();
        for (int i = 0; i < v.size(); i++) {
            String classname = (String) v.elementAt(i);

            if (classname.charAt(0) == '[') {
                // Let's discover the class we actually using
                String elementClass = AnalyzerUtilities.getReferredClassType(classname);
                if (elementClass == null)
                    continue;  // native type
                classname = elementClass;
            }

            ClassInfo c = (ClassInfo) classInformation.get(classname);
            // The class was added to the map just before this walk, so its own name must resolve.
            // An absence is reported rather than loaded again.
            if (rawName.equals(classname)) {
                if (c == null) {
                    AnalyzerUtilities.p("attemptLoadReferenced: Internal Error");
                }
            }

            // Only a failed load adds a placeholder here, so a name that cannot be loaded is not
            // tried again.
            if (c == null) {
                // this class isn't loaded - lets load it

                if (!loader.loadClassByName(classname)) {

                    // we could not load this class, add a dummy so we don't try it again
                    c = addNonLoadedClassEntry(classname, classInformation);
                }
            }
        }
    }
    /**
     * Nesting level of addInterfacesThatIImplement, kept per instance and reset before each
     * resolve.
     */
    private int depth;

    /*
     * This method creates a UniqueVector of references to all classes that this class refernces via
     * class, method and field references. Each entry is an internal rep that may have to be
     * expanded for arrays.
     */
    private UniqueVector typelist = null; // cached result

    private UniqueVector buildVectorOfReferencedTypes() {

        // Built once and cached with no invalidation. Methods or fields added after the first call
        // are not reflected.
        if (typelist != null)
            return typelist;

        typelist = new UniqueVector();
        String rawReference;
        Vector v;

        // First process the CP_Class and CP_NameAndTypes entries since they
        // contain most of the class references - arrays can contain words such
        // as "[[...", "[L<class name>;", "<mangled name>"

        if (constantPool != null) {

            // Constant-pool index 0 is unused in the class-file format, so scanning starts at 1.
            // Class entries are collected in a first pass and NameAndType descriptors in a second,
            // so class references come first in the list.
            for (int i = 1; i < constantPool.constant_tag.length; i++) {
                int tag = constantPool.constant_tag[i];

                if (tag == 7) {    // CONSTANT_Class
                    rawReference = readConstantPoolEntryString(i);
                    typelist.addUnique(rawReference);
                }
            }

            for (int i = 1; i < constantPool.constant_tag.length; i++) {
                int tag = constantPool.constant_tag[i];

                if (tag == 12) {   // CONSTANT_NameAndType
                    rawReference = readConstantPoolEntryString(i);
                    v = AnalyzerUtilities.extractTypes(rawReference);

                    for (int j = 0; j < v.size(); j++) {
                        typelist.addUnique((String) v.elementAt(j));
                    }
                }
            }
        }

        // Now we grind through all methods and fields looking for types

        for (int i = 0; i < classMethods.size(); i++) {
            MethodInfo mi = (MethodInfo) classMethods.get(i);
            v = mi.myClassTypeNames();
            for (int j = 0; j < v.size(); j++) {
                typelist.addUnique((String) v.elementAt(j));
            }
        }

        for (int i = 0; i < classFields.size(); i++) {
            FieldInfo fi = (FieldInfo) classFields.get(i);
            rawReference = fi.myClassTypeName();         // return null for native type
            if (rawReference != null)
                typelist.addUnique(rawReference);
        }

        return typelist;
    }

    // This is a text form of the type of class it is

    public String classType() {
        String class_type;
        // A placeholder class gives an empty string.
        if (!loaded)
            class_type = "";
        else {
            if (isInterface())
                class_type = "Inteface ";
            else
                class_type = "Class ";
        }
        return class_type;
    }

    /*
     * @return true if the field exists in *this* class
     */
    public boolean containFieldNamed(String fieldName) {

        for (int i = 0; i < classFields.size(); i++) {
            FieldInfo fi = (FieldInfo) classFields.get(i);
            if (fi.getFieldOnlyName().equals(fieldName)) {
                return true;
            }
        }
        return false;

    }

    /*
     * This presents the user with the decompiled class
     */
    public UniqueVector decompile(IStatusListener feedback, boolean showBytes,
            boolean lowercaseSomeClasses, boolean lowercaseMostClasses) {


        if (!loaded)
            return null;

        warning = false;
        limit = false;
        Decompiler.initSymbols();
        NameMgr.initialize(lowercaseSomeClasses, lowercaseMostClasses);

        UniqueVector header = getHeader();
        UniqueVector methods = getMethodDefs(feedback, showBytes);
        UniqueVector fields = getFieldDefs();
        // Built after header, methods and fields, whose names pass through NameMgr before its
        // imports are read.
        UniqueVector preliminary = getPreliminary();
        // Must follow getMethodDefs, which is what sets the warning flag.
        UniqueVector messages = getMessages();

        UniqueVector decompiled = new UniqueVector();
        // Output order differs from build order: messages, package and imports, header, fields,
        // then methods, closed by "}".
        appendVector(decompiled, messages);
        appendVector(decompiled, preliminary);
        appendVector(decompiled, header);
        appendVector(decompiled, fields);
        appendVector(decompiled, methods);
        decompiled.addElement("}");

        return decompiled;
    }

    /* Returns the java class only display name */
    public String getClassOnlyDisplayName() {
        return AnalyzerUtilities.classOnlyName(rawName);
    }

    /* Returns the java display name as is normally displayed */
    public String getCompleteDisplayName() {
        return rawName;
    }

    /*
     * @return true if the given constantPool entry is a class (CONSTANT_Class), whose record is
     * its name as for a string.
     */
    public boolean isClassConstant(int index) {
        return constantPool != null && index > 0 && index < constantPool.constant_tag.length
                && constantPool.constant_tag[index] == 7;
    }

    /*
     * @return the typed record of the given constantPool entry or null.
     */
    public Object getConstant(int index) {
        if (constantPool != null) {
            return constantPool.readConstantPoolEntry(index);
        } else {
            return null;
        }

    }

    /*
     * @return the string name of the given constantPool entry or null.
     */
    public String getConstantName(int index) {
        if (constantPool != null) {
            return constantPool.getConstantName(index);
        } else {
            return null;
        }
    }

    /*
     * We now list all of the fields of the file
     */
    private UniqueVector getFieldDefs() {
        String type, name, init, commentOut, finalNote;
        UniqueVector fields = new UniqueVector();

        Vector sortedFields = getSortedFields(true);
        for (int j = 0; j < sortedFields.size(); j++) {
            FieldInfo fi = (FieldInfo) sortedFields.elementAt(j);
            if (!fi.loaded)
                continue; // a member that linking added for a reference is not in the class

            if (!fi.isFinal()) {
                finalNote = "";
            }
            else {
                finalNote = "   // final";
            }

            type = NameMgr.useConvert(fi.myTypeName(), 1);
            name = fi.getFieldOnlyName();

            init = Decompiler.findInitSymbol(fi);
            if (init == null)
                init = fi.getConstantValueSource(); // a constant has no code that sets it
            // Interface fields with no known initializer are emitted commented out with a leading
            // "// ".
            if (init == null && isInterface()) {

                // interfaces may not be initailized in decompile

                commentOut = "// ";
            }
            else {
                commentOut = "";
            }

            if (init == null) {
                init = "";
            }
            else {
                init = " = " + init;
            }

            // Modifiers exclude final because final is shown as the trailing "// final" note.
            fields.addElement(commentOut + fi.getStatusesExFinal() + type + " " + name + init + ";" + finalNote);
        }

        // A blank separator line is added only when there is at least one field.
        if (sortedFields.size() > 0) {
            fields.addElement("");
        }

        return fields;
    }

    /*
     * This is the header of the class declaration
     */
    private UniqueVector getHeader() {
        UniqueVector header = new UniqueVector();

        String classonly = NameMgr.useConvert(getCompleteDisplayName(), 1);
        StringBuffer sb;
        if (isInterface()) {
            sb = new StringBuffer(getStatusesExcAbstract() + "interface " + classonly);
            if (interfaces.length > 0) {
                sb.append(" extends ");
                for (int i = 0; i < interfaces.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(NameMgr.useConvert(interfaces[i], 1));
                }
            }

        }
        else {
            sb = new StringBuffer(getStatuses() + "class " + classonly);
            // superClassName is null only for java/lang/Object, which gets no extends clause.
            if (superClassName != null) {
                sb.append(" extends " + NameMgr.useConvert(superClassName, 1));
            }

            if (interfaces.length > 0) {
                sb.append(" implements ");
                for (int i = 0; i < interfaces.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(NameMgr.useConvert(interfaces[i], 1));
                }

            }
        }

        header.addElement(sb.toString());
        header.addElement("");
        header.addElement("{");
        header.addElement("");
        return header;
    }

    /*
     * returns the interface tree of all interfaces directly or reffered to by this class as
     * extended or implemented. v the vector that is initially passed as an empty (zero length)
     * must be valid, even if empty. It is filled in by this method.
     */
    public HashedVector getInterfaceTree(HashedVector v) {

        // The same vector v is passed down the recursion, so all levels accumulate into one
        // result. Unlike addInterfacesThatIImplement there is no depth limit, so the interface
        // graph is expected to be acyclic.
        v.add(interfacesIExtendOrImplement, true);

        for (int i = 0; i < interfacesIExtendOrImplement.size(); i++) {
            ClassInfo ic = (ClassInfo) interfacesIExtendOrImplement.get(i);
            HashedVector subTree = ic.getInterfaceTree(v);
            v.add(subTree, true);
        }

        return v;
    }

    private boolean limit;
    private boolean warning;

    private UniqueVector getMessages() {
        UniqueVector v = new UniqueVector();

        if (warning) {
            // a comment, so that the output stays Java source
            v.addElement("// Some warnings were generated - please see method decompilation for details");
        }

        if (v.size() > 0) {
            v.addElement("");
        }

        return v;
    }

    /*
     * We now list all of the methods of the file
     */
    private UniqueVector getMethodDefs(IStatusListener feedback, boolean showBytes) {
        UniqueVector returnVector = new UniqueVector();
        UniqueVector methodNames = new UniqueVector();
        UniqueVector methodInfo = new UniqueVector();

        for (int i = 0; i < classMethods.size(); i++) {
            MethodInfo mi = (MethodInfo) classMethods.get(i);
            if (!mi.loaded)
                continue; // a member that linking added for a reference is not in the class
            methodNames.addElement(mi.getMethodOnlyName());
            methodInfo.addElement(mi);
        }

        // Methods are ordered by name only; element [1] holds the MethodInfo objects in that
        // order.
        UniqueVector aret[] = AnalyzerUtilities.sort(methodNames, methodInfo);
        UniqueVector sortedMethodInfo = aret[ 1];


        for (int j = 0; j < sortedMethodInfo.size(); j++) {


            MethodInfo mi = (MethodInfo) sortedMethodInfo.elementAt(j);
            Vector methodDef = mi.decompile(feedback, showBytes);

            if (Decompiler.messages.size() > 0) {
                warning = true;
            }

            for (int i = 0; i < methodDef.size(); i++) {
                returnVector.addElement(methodDef.elementAt(i));
            }

        }

        return returnVector;
    }

    /*
     * Returns the beginning of the file
     */
    private UniqueVector getPreliminary() {
        UniqueVector preliminary = new UniqueVector();
        String pk = getRawPackageName();
        if (pk != null) {
            // Drops the trailing "/" before conversion, e.g. "java/util/" becomes "java/util".
            pk = AnalyzerUtilities.makeSourceNameFromJavaName(pk.substring(0, pk.length() - 1));
            preliminary.addElement("package " + pk + ";");
            preliminary.addElement("");
        }

        Vector imports = NameMgr.getImports();

        for (int i = 0; i < imports.size(); i++) {
            // Each entry is followed directly by "*;", so it must already end with its separator.
            preliminary.addElement("import " + imports.elementAt(i) + "*;");
        }

        if (preliminary.size() > 0) {
            preliminary.addElement("");
        }

        return preliminary;
    }

    /*
     * @return the package name that this class is in with a "/" at the end
     */
    public String getRawPackageName() {
        // "java/lang/String" gives "java/lang/". A name with no "/" is in the default package and
        // gives null.
        int pos = rawName.lastIndexOf("/");
        if (pos < 0)
            return null;          // no package name
        return rawName.substring(0, pos + 1);
    }

    /*
     * @return a UniqueVector of this class's fields (FieldInfo) sorted by display order or
     * alphabetical order.
     */
    public UniqueVector getSortedFields(boolean doDisplayOrder) {

        UniqueVector names = new UniqueVector();
        UniqueVector fieldinfo = new UniqueVector();

        for (int i = 0; i < classFields.size(); i++) {
            FieldInfo fi = (FieldInfo) classFields.get(i);
            names.addElement(fi.getFieldOnlyName());
            fieldinfo.addElement(fi);
        }

        UniqueVector aret[] = AnalyzerUtilities.sort(names, fieldinfo);
        UniqueVector sortedVector;

        // With true the result holds FieldInfo objects, which getFieldDefs casts. With false it is
        // the sort's first result, built from the names.
        if (doDisplayOrder) {
            sortedVector = aret[ 1];
        }
        else {
            sortedVector = aret[ 0];
        }

        return sortedVector;

    }

    public String getSourceFileName() {
        String name;

        if (sourceFileName != null) {
            name = sourceFileName;
        }
        else {
            // Used only when the SourceDir and SourceFile attributes were not both present; the
            // file's extension is replaced by ".java".
            name = AnalyzerUtilities.removeExtension(fullFileName) + ".java";
        }
        return name;
    }

    /* Returns the class modifiers as source text */
    public String getStatuses() {
        if (!loaded)
            return "";

        String status = "";
        if (isPublic()) {
            status = "public ";
        }
        if (isAbstract()) {
            status += "abstract ";
        }
        if (isFinal()) {
            status += "final ";
        }

        return status;
    }

    /*
     * Same as getStatuses() except that it excludes abstract.
     * Abstracts do not get used in interfaces.
     */
    public String getStatusesExcAbstract() {
        if (!loaded)
            return "";

        String status = "";
        if (isPublic()) {
            status = "public ";
        }

        if (isFinal()) {
            status += "final ";
        }
        return status;
    }

    public ClassInfo getSuperClass() {
        // don't get the superclass if we are an interface;
        // just return null which is accurate

        if (isInterface())
            return null;

        // if we haven't loaded, we can't know

        if (!loaded)
            return null;

        // we may be Object

        if (superClassName == null)
            return null;

        // May be null when the superclass was never loaded or given a placeholder.
        return (ClassInfo) classInformation.get(superClassName);
    }

    public String getSuperClassName() {

        // This will return what we believe to be
        // the superclass of this object, it may be unknown;
        // interfaces don't have superclasses

        String superClass;

        if (isInterface()) {
            superClass = "None";
        }
        else {
            if (!loaded) {
                superClass = "Unknown";
            }
            else {
                // Also "Unknown" for java/lang/Object, and for a superclass never entered in the
                // map.
                ClassInfo ci = getSuperClass();
                if (ci == null)
                    superClass = "Unknown";
                else
                    superClass = ci.uniqueNameString();
            }
        }

        return superClass;
    }

    /*
     * @return true if *this* class has a method of the given name (exact match)
     */
    public boolean haveMethodOfName(String methodName) {
        for (int i = 0; i < classMethods.size(); i++) {
            MethodInfo mi = (MethodInfo) classMethods.get(i);
            // Compares the method's rawName exactly, whereas containFieldNamed compares the short
            // field name.
            if (mi.rawName.equals(methodName)) {
                return true;
            }
        }
        return false;

    }

    public boolean isAbstract() {
        // For a placeholder accessFlags is 0, so this and the other flag tests are false.
        return (accessFlags & 0x400) != 0;     // ACC_ABSTRACT
    }

    public boolean isFinal() {
        return (accessFlags & 0x10) != 0;      // ACC_FINAL
    }

    public boolean isInterface() {
        return (accessFlags & 0x200) != 0;     // ACC_INTERFACE
    }

    public boolean isPublic() {
        return (accessFlags & 1) != 0;         // ACC_PUBLIC
    }

    /*
     * This is the main class load, not the post load items.
     */
    public boolean load() {

        // Set before any reading, so loaded stays true even when load() returns false part way
        // through.
        loaded = true;

        try {

            boolean magicOK = false;

            // read magic bytes

            int magic = dataReader.getInt(2);
            // The class-file magic 0xCAFEBABE is read as two 2-byte halves. Either half
            // mismatching rejects the file.
            if (magic == 0xCafe) {

                magic = dataReader.getInt(2);
                if (magic == 0xBabe) {
                    magicOK = true;
                }
            }

            if (!magicOK) {
                AnalyzerUtilities.alert("Signature Invalid: " + fullFileName );
                return false;
            }

            // minor version
            int version = dataReader.getInt(2);
            // major version
            version = dataReader.getInt(2);
            // The two 2-byte version words just read are only consumed to advance the stream;
            // their values are not kept.
            int constant_pool_count = dataReader.getInt(2);

            constantPool = new ConstantPool(constant_pool_count);
            // A constant pool that fails to fill only raises an alert; parsing carries on with
            // what was read.
            if (!constantPool.fill(dataReader, constant_pool_count)) {
                AnalyzerUtilities.alert("Invalid data in: " + fullFileName);
            }

            accessFlags = dataReader.getInt(2);

            rawName = readConstantPoolEntryString(dataReader.getInt(2));

            // Superclass may be Null if class is derrived from Object

            superClassName = readConstantPoolEntryString(dataReader.getInt(2));
            // Only java/lang/Object may have no superclass entry. Any other class without one, or
            // a missing class name, fails the load.
            if ((rawName == null) || (superClassName == null && !rawName.equals("java/lang/Object"))) {
                AnalyzerUtilities.alert("Class File Error: " + fullFileName);
                return false;
            }

            int interfaces_count = dataReader.getInt(2);
            interfaces = new String[interfaces_count];
            for (int i = 0; i < interfaces_count; i++) {
                int interface_Index = dataReader.getInt(2);
                interfaces[i] = getConstantName(interface_Index);
            }

            int fields_count = dataReader.getInt(2);

            for (int i = 0; i < fields_count; i++) {
                FieldInfo field = new FieldInfo(dataReader, this);
                if (!field.load()) {
                    AnalyzerUtilities.alert("Cannot load " + rawName);
                    return false;
                }
                classFields.add(field, false);
            }

            int methods_count = dataReader.getInt(2);

            for (int i = 0; i < methods_count; i++) {
                MethodInfo method = new MethodInfo(dataReader, this);
                if (!method.load()) {
                    AnalyzerUtilities.alert("Cannot load " + rawName);
                    return false;
                }
                classMethods.add(method, false);
            }

            String SourceDir = null;
            String SourceFile = null;

            int attributes_count = dataReader.getInt(2);

            attributes = new AttributeEntry[attributes_count];

            for (int i = 0; i < attributes_count; i++) {
                attributes[i] = new AttributeEntry();
                attributes[i].nameIndex = dataReader.getInt(2);
                attributes[i].byteCount = dataReader.getInt(4);

                // An attribute whose data is exactly 2 bytes is read as one constant-pool index,
                // which is how SourceFile is laid out. Only the names SourceFile and SourceDir are
                // kept; all other attributes are skipped byte by byte.
                if (attributes[i].byteCount != 2) {
                    // skip the attribute data
                    byte[] attrInfo = new byte[attributes[i].byteCount];
                    for (int j = 0; j < attributes[i].byteCount; j++) {
                        dataReader.readByte();
                    }
                }
                else {
                    attributes[i].sourceIndex = dataReader.getInt(2);
                    String name = readConstantPoolEntryString(attributes[i].nameIndex);
                    String source = readConstantPoolEntryString(attributes[i].sourceIndex);

                    if (name.equals("SourceFile")) {
                        SourceFile = source;
                    }

                    if (name.equals("SourceDir")) {
                        SourceDir = source;
                    }
                }
            }

            // sourceFileName is set only when both attributes were present. Otherwise
            // getSourceFileName derives a name from the file name.
            if (SourceDir != null && SourceFile != null) {
                sourceFileName = SourceDir + SourceFile;
            }

            // The class is entered in the shared map only after the whole file has parsed. It
            // happens before attemptLoadReferenced, so a lookup of this class's own name there
            // finds it.
            classInformation.add(this, false);
            if (loadReferenced)
                attemptLoadReferenced();

        } catch (IOException ex) {
            AnalyzerUtilities.alert("IO Exception loading " + rawName);
            return false;
        }

        // Reached only on success. Early returns and the IOException path leave the shared reader
        // set.
        dataReader = null;
        return true;
    }

    /*
     * @return the typed record of the given entry or null
     */
    public Object readConstantPoolEntry(int index) {
        if (constantPool != null) {
            return constantPool.readConstantPoolEntry(index);
        } else {
            return null;
        }
    }

    /*
     * @return the string record of the given entry or null
     */
    public String readConstantPoolEntryString(int index) {
        // Throws ClassCastException if the entry's typed record is not a String.
        return (String) readConstantPoolEntry(index);
    }

    /*
     * Causes the release of all memory associated with the methods of the class.
     */
    public void releaseMemory() {
        // Only method data is released; the class's own constant pool and link lists are kept.
        for (int i = 0; i < classMethods.size(); i++) {
            MethodInfo mi = (MethodInfo) classMethods.get(i);
            mi.releaseMemory();
        }
    }

    // The following support postLoad class and method resolution

    /*
     * This routine links this class with its superclasses and the interfaces it implements.
     */
    public void resolveClassReferences() {
        depth = 0;
        // Both links rely on getSuperClass and classInformation lookups, so every class should be
        // loaded before any class resolves. An ancestor missing from the map ends the superclass
        // walk there.
        tellSuperIExtend();
        // depth is reset so the 100-level limit counts from this class.
        depth = 0;
        addInterfacesThatIImplement(this);
    }

    public void resolveFieldReferences() {
        FieldInfo fi;
        for (int fieldCount = 0; fieldCount < classFields.size(); fieldCount++) {
            fi = (FieldInfo) classFields.get(fieldCount);
            fi.resolveReferences(classInformation);
        }

    }

    public void resolveMethodReferences() {
        MethodInfo mi;
        for (int methodCount = 0; methodCount < classMethods.size(); methodCount++) {
            mi = (MethodInfo) classMethods.get(methodCount);
            mi.resolveReferences(classInformation);
        }
    }

    private void resolveMethodReferencesVirtualx() {

    }

    /*
     * For each of the public or virtual methods in this class, build a list of those from other
     * classes that invoke it.
     */
    public void setClassesCallMeExternally(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects,
            boolean doPublic) {

        // The for loop ends with an unconditional break, so it acts as an "if not empty" test and
        // its body runs at most once.
        for (HashedVector methods = classMethods, v = methods; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                MethodInfo mi = (MethodInfo) v.get(i);

                HashedVector callers;
                if (doPublic) {
                    callers = mi.methodsThatInvokeMeExplicitly(classContainer);
                }
                else {
                    callers = mi.methodsThatInvokeMeImplicitly(classContainer);
                }
                for (int j = 0; j < callers.size(); j++) {

                    MethodInfo mib = (MethodInfo) callers.get(j);

                    // Calls coming from methods of this same class are left out by comparing class
                    // names.
                    if (!rawName.equals(mib.myClassName)) {
                        name.addElement(mib.myClass.getCompleteDisplayName());
                        objects.addElement(mib.myClass);

                    }


                }
            }
            break;
        }

    }

    /*
     * Build a List of classes that extend or implement me
     */
    public void setClassesExtendMe(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector v = classesThatExtendOrImplementMe; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                ClassInfo ci = (ClassInfo) v.get(i);

                // This class is never listed as its own extender.
                if (ci == this)
                    continue;

                name.addElement(ci.getCompleteDisplayName());
                objects.addElement(ci);
            }

            break;

        }

    }

    /*
     * For each of the methods in this class, create a list of classes that we invoke
     * both explicitly and implicitly
     */
    public void setClassesICallBothBoth(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {
        UniqueVector names1 = new UniqueVector();
        UniqueVector objects1 = new UniqueVector();

        UniqueVector names2 = new UniqueVector();
        UniqueVector objects2 = new UniqueVector();

        setClassesICallExternally(classContainer, names1, objects1, true);
        setClassesICallExternally(classContainer, names1, objects1, false);

        AnalyzerUtilities.mergeVectors(name, names1, names2);
        AnalyzerUtilities.mergeVectors(objects, objects1, objects2);

    }

    /*
     * For each of the methods in this class, create a list of classes that we call externally and
     * explicitly (public ones) or not (virtual ones).
     */
    public void setClassesICallExternally(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects,
            boolean doPublic) {

        for (HashedVector methods = classMethods, v = methods; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                MethodInfo mi = (MethodInfo) v.get(i);

                HashedVector callees;
                if (doPublic) {
                    callees = mi.methodsIInvokeExplicitly(classContainer);
                }
                else {
                    callees = mi.methodsIInvokeImplicitly(classContainer);
                }
                for (int j = 0; j < callees.size(); j++) {

                    MethodInfo mib = (MethodInfo) callees.get(j);

                    if (!rawName.equals(mib.myClassName)) {
                        name.addElement(mib.myClass.getCompleteDisplayName());
                        objects.addElement(mib.myClass);

                    }


                }
            }
            break;
        }
    }

    /*
     * Build a List of the classes of the fields that this class contains
     */
    public void setClassesIContain(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        // Same single-pass pattern: the loop runs once and only skips work on an empty list.
        for (HashedVector v = classFields; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                FieldInfo fi = (FieldInfo) v.get(i);
                ClassInfo ci = null;

                String m = fi.myClassTypeName();
                // null means a primitive field type, which has no class.
                if (m == null)
                    continue;

                ci = (ClassInfo) classContainer.get(m);

                if (ci == null) {
                    // A field type missing from the container is reported and left out of the
                    // result.
                    AnalyzerUtilities.alert("ClassInfo: cannot find contained class for " + fi.rawName);
                }
                else {
                    name.addElement(ci.getCompleteDisplayName());
                    objects.addElement(ci);
                }
            }

            break;

        }
    }


    /**
     * For each of the methods in this class, build a list of classes that we create.
     */
    public void setClassesICreate(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects
    )
    {
        for (HashedVector methods=classMethods, v=methods; v.size()>0;) {

            for (int i=0; i<v.size(); i++) {
                MethodInfo mi = (MethodInfo)v.get(i);

                HashedVector classesICreate = mi.classesICreate(classContainer);

                for (int j=0; j<classesICreate.size(); j++) {

                    ClassInfo created = (ClassInfo)classesICreate.get(j);
                    name.addElement(created.getCompleteDisplayName());
                    objects.addElement(created);

                }
            }
            break;
        }
    }

    /*
     * Build a list of classes that I extend, directly or indirectly
     */
    public void setClassesIExtend(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        ClassInfo c = this;

        // Walks every ancestor and stops at the first that getSuperClass cannot resolve.
        for (; ;) {
            c = c.getSuperClass();
            if (c == null)
                break;
            name.addElement(c.getCompleteDisplayName());
            objects.addElement(c);
        }

    }

    /*
     * Build a list of interfaces that I impliment, directly or indirectly
     */
    public void setClassesIImplement(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector v = interfacesIExtendOrImplement; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                ClassInfo ci = (ClassInfo) v.get(i);

                if (ci == this)
                    continue;

                name.addElement(ci.getCompleteDisplayName());
                objects.addElement(ci);
            }

            break;

        }
    }


    /**
     * For each of the methods in this class, build a list of classes that we read data from. Note
     * that this could include reading constants.
     */
    public void setClassesIRead(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects
    )
    {
        for (HashedVector methods=classMethods, v=methods; v.size()>0;) {

            for (int i=0; i<v.size(); i++) {
                MethodInfo mi = (MethodInfo)v.get(i);

                HashedVector fieldsIRead = mi.fieldsIRead(classContainer);

                for (int j=0; j<fieldsIRead.size(); j++) {

                    FieldInfo fi = (FieldInfo)fieldsIRead.get(j);
                    name.addElement(fi.myClass.getCompleteDisplayName());
                    objects.addElement(fi.myClass);

                }
            }
            break;
        }
    }

    /*
     * Build a List of classes that I refer to
     */
    public void setClassesIRef(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector v = classesIRef; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                ClassInfo ci = (ClassInfo) v.get(i);

                if (ci == this)
                    continue;

                name.addElement(ci.getCompleteDisplayName());
                objects.addElement(ci);
            }

            break;

        }

    }


    /**
     * For each of the methods in this class, build a list of classes that we write data to.
     */
    public void setClassesIWrite(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects
    )
    {
        for (HashedVector methods=classMethods, v=methods; v.size()>0;) {

            for (int i=0; i<v.size(); i++) {
                MethodInfo mi = (MethodInfo)v.get(i);

                HashedVector fieldsIWrite = mi.fieldsIWrite(classContainer);

                for (int j=0; j<fieldsIWrite.size(); j++) {

                    FieldInfo fi = (FieldInfo)fieldsIWrite.get(j);
                    name.addElement(fi.myClass.getCompleteDisplayName());
                    objects.addElement(fi.myClass);

                }
            }
            break;
        }
    }

    /*
     * Build a list of classes that refer to me
     */
    public void setClassesRefMe(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector v = classesThatRefMe; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                ClassInfo ci = (ClassInfo) v.get(i);

                if (ci == this)
                    continue;

                name.addElement(ci.getCompleteDisplayName());
                objects.addElement(ci);
            }

            break;

        }

    }

    /*
     * Build a list of fields whose type is my class type
     */
    public void setFieldsContainMe(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector v = fieldsOfMyType; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                FieldInfo fi = (FieldInfo) v.get(i);
                name.addElement(fi.getCompleteDisplayName());
                objects.addElement(fi);
            }

            break;

        }

    }

    /*
     * Build a list of fields that I define
     */
    public void setFieldsIDefine(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector v = classFields; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                FieldInfo fi = (FieldInfo) v.get(i);
                name.addElement(fi.getFieldDisplayName());
                objects.addElement(fi);
            }

            break;

        }

    }

    /**
     * Build a list of all of the fields read by me from within my own methods.
     */
    public void setFieldsIReadBoth(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects
    )
    {
        for (HashedVector methods=classMethods, v=methods; v.size()>0;) {

            for (int i=0; i<v.size(); i++) {
                MethodInfo mi = (MethodInfo)v.get(i);

                HashedVector fieldsRead = mi.fieldsIRead(classContainer);

                for (int j=0; j<fieldsRead.size(); j++) {

                    FieldInfo fi = (FieldInfo)fieldsRead.get(j);
                    name.addElement(fi.getCompleteDisplayName());
                    objects.addElement(fi);

                }
            }
            break;
        }
    }

    /**
     * Build a list of all of the fields written by me from within my own methods.
     */
    public void setFieldsIWriteBoth(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects
    )
    {

        for (HashedVector methods=classMethods, v=methods; v.size()>0;) {

            for (int i=0; i<v.size(); i++) {
                MethodInfo mi = (MethodInfo)v.get(i);

                HashedVector fieldsWritten = mi.fieldsIWrite(classContainer);

                for (int j=0; j<fieldsWritten.size(); j++) {

                    FieldInfo fi = (FieldInfo)fieldsWritten.get(j);
                    name.addElement(fi.getCompleteDisplayName());
                    objects.addElement(fi);

                }
            }
            break;
        }
    }

    /*
     * For each of the methods in this class, build a list of methods that invoke it.
     */
    public void setMethodsCallMeExternally(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects,
            boolean doPublic) {

        for (HashedVector methods = classMethods, v = methods; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                MethodInfo mi = (MethodInfo) v.get(i);

                HashedVector callers;
                if (doPublic) {
                    callers = mi.methodsThatInvokeMeExplicitly(classContainer);
                }
                else {
                    callers = mi.methodsThatInvokeMeImplicitly(classContainer);
                }
                for (int j = 0; j < callers.size(); j++) {

                    MethodInfo mib = (MethodInfo) callers.get(j);

                    if (!rawName.equals(mib.myClassName)) {
                        name.addElement(mib.getCompleteDisplayName());
                        objects.addElement(mib);

                    }
                }

            }
            break;

        }

    }

    /*
     * Build a list of methods that create me
     */
    public void setMethodsCreateMe(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector v = methodsThatCreateMe; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                MethodInfo mi = (MethodInfo) v.get(i);
                name.addElement(mi.getCompleteDisplayName());
                objects.addElement(mi);
            }
            break;
        }
    }

    /*
     * For each of the methods in this class, build a list of methods that it invokes
     */
    public void setMethodsICallExternally(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects,
            boolean doPublic) {

        for (HashedVector methods = classMethods, v = methods; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                MethodInfo mi = (MethodInfo) v.get(i);

                HashedVector callees;
                if (doPublic) {
                    callees = mi.methodsIInvokeExplicitly(classContainer);
                }
                else {
                    callees = mi.methodsIInvokeImplicitly(classContainer);
                }
                for (int j = 0; j < callees.size(); j++) {

                    MethodInfo mib = (MethodInfo) callees.get(j);

                    if (!rawName.equals(mib.myClassName)) {
                        name.addElement(mib.getCompleteDisplayName());
                        objects.addElement(mib);

                    }
                }

            }
            break;
        }
    }

    /*
     * Build a list of methods that read me
     */
    public void setMethodsReadMe(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector fields = classFields; fields.size() > 0; ) {

            for (int i = 0; i < fields.size(); i++) {
                FieldInfo fi = (FieldInfo) fields.get(i);

                // Inner single-pass loop over the methods that read this field; readers in this
                // same class are left out.
                for (HashedVector v = fi.methodsThatReadMe; v.size() > 0; ) {

                    for (int j = 0; j < v.size(); j++) {

                        MethodInfo mib = (MethodInfo) v.get(j);

                        if (!rawName.equals(mib.myClassName)) {
                            name.addElement(mib.getCompleteDisplayName());
                            objects.addElement(mib);

                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    /*
     * Build a list of methods that write me
     */
    public void setMethodsWriteMe(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector fields = classFields; fields.size() > 0; ) {

            for (int i = 0; i < fields.size(); i++) {
                FieldInfo fi = (FieldInfo) fields.get(i);

                // Inner single-pass loop over the methods that write this field; writers in this
                // same class are left out.
                for (HashedVector v = fi.methodsThatWriteMe; v.size() > 0; ) {

                    for (int j = 0; j < v.size(); j++) {

                        MethodInfo mib = (MethodInfo) v.get(j);

                        if (!rawName.equals(mib.myClassName)) {
                            name.addElement(mib.getCompleteDisplayName());
                            objects.addElement(mib);

                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    /*
     * Build a List of methods associated with this class
     *
     */
    public void setMyMethods(
            HashedVector classContainer,
            UniqueVector name,
            UniqueVector objects) {

        for (HashedVector methods = classMethods, v = methods; v.size() > 0; ) {

            for (int i = 0; i < v.size(); i++) {
                MethodInfo mi = (MethodInfo) v.get(i);
                name.addElement(mi.getMethodDisplayName());
                objects.addElement(mi);
            }
            break;
        }
    }

    /*
     * This is a private routine that causes a member class to tell it's superclass or base class
     * that it is extended by this class. This is done to allow multi-directional trees for
     * tallying.
     */
    private void tellSuperIExtend() {
        // Adds this class to every ancestor up the chain, not just the direct superclass. The walk
        // stops at the first ancestor that is an interface, unloaded, or absent from the map.
        ClassInfo c = this;
        for (; ;) {
            c = c.getSuperClass();
            if (c == null)
                break;
            c.classesThatExtendOrImplementMe.add(this, true);
        }

    }

    /*
     * The class name only as it exists internal to the class file
     */
    public char[] uniqueName() {
        // Cached on first use; a later change to rawName is not reflected.
        if (uniqueName == null) {
            uniqueName = rawName.toCharArray();
        }
        return uniqueName;
    }

    /*
     * The class name only as it exists internal to the class file
     */
    public String uniqueNameString() {
        return rawName;
    }
}
