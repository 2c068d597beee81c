package org.apache.tools.analyzer.info;

import java.io.IOException;

import org.apache.tools.analyzer.AnalyzerUtilities;
import org.apache.tools.analyzer.DecompilerLibrary;
import org.apache.tools.analyzer.ClassFileInputStream;
import org.apache.tools.analyzer.HashedVector;
import org.apache.tools.analyzer.UniqueVector;

/**
 * Field Info instances are created by read operations on class files.
 * It stores the raw name of a field and whether it is public,
 *  private, final, static, protected, volatile, and transient. It
 *  also maintains lists of the methods that read/write from the
 *  field.
 *
 */

public class FieldInfo extends UnitInfo {

	/** list of methods objects written to this field–shared */
	public HashedVector methodsThatWriteMe=new HashedVector();
	/** list of methods objects read from this field–shared */
	public HashedVector methodsThatReadMe=new HashedVector();
	/** access flags (final, private, etc.)–FieldInfo-method-specific */
	private int accessFlags;

	/** attributes of this field–method-specific */
	private FieldAttributeEntry[] attributes;
	/** number of attributes */
	private int attributesCount;
	/** the class where this field is defined */
	public ClassInfo myClass;
	/** the fully qualified and constant pool-encoded name of the class where this field is defined */
	public String myClassName;
	/** the stream used to read from the class file */
	private static ClassFileInputStream read;

	/**
	 * This constructor is called by class info objects
	 *  when parsing the disk file directly. Its
	 *  load() method must be called after
	 *  construction.
	 */
	
	FieldInfo(ClassFileInputStream input,ClassInfo myClass) {
		// read is static, so each FieldInfo must be loaded before the next one is constructed, or
		// it reads from the wrong stream.
		read=input;
		this.myClass=myClass;
		myClassName=this.myClass.rawName;
	}

	/**
	 * This constructor is provided for use when
	 * another class has a reference to a FieldInfo
	 * object and we need to find information about
	 * it. It does not load from the class file.
	 */
	
	public FieldInfo(ClassInfo owner,String name) {
		this.myClass=owner;
		this.rawName=name;
		myClassName=owner.rawName;
		// Built without the class file, so accessFlags stay zero and no modifiers are reported.
		loaded=false;
	}

	/** Returns the displayable name of the class of this field. */
	
	public String getClassOnlyDisplayName() {
		return myClass.getClassOnlyDisplayName();
 	}
	
	/** Returns the complete [package and class] displayable name of this field. */
	
	public String getCompleteDisplayName() {
		return myClass.getCompleteDisplayName()+"."+getFieldDisplayName();
	}

	/** Returns the displayable name of this field. */
	
	public String getFieldDisplayName() {
		// rawName is "name:descriptor"; without a colon, indexOf gives -1 and substring throws.
		return rawName.substring(0,rawName.indexOf(":"))+" ("+myTypeName()+")";
	}

	/** Returns the name of this field (parsed out of the raw name). */
	
	public String getFieldOnlyName() {
		return rawName.substring(0,rawName.indexOf(":"));
	}

	/** Returns the raw (packaged, but unsorted) package name. */
	
	public String getRawPackageName() {
		return myClass.getRawPackageName();
	}

	/** Returns the statuses of the field, keywords separated by spaces. */
	
	public String getStatuses() {
		// Answers "" while the owning class is unloaded, since the flags are not read yet. Only
		// one access keyword is emitted, and a trailing space remains: flags 0x19 give "public
		// static final ".
		if(!myClass.loaded) return "";
		String statuses="";
		if(isPublic()) statuses="public ";
		else if(isPrivate()) statuses="private ";
		else if(isProtected()) statuses="protected ";
		if(isStatic()) statuses+="static ";
		if(isFinal()) statuses+="final ";
		if(isVolatile()) statuses+="volatile ";
		if(isTransient()) statuses+="transient ";
		return statuses;
	}

	/**
	 * Returns the statuses of the field, keywords separated by spaces.
	 * Excludes final flag.
	 */
	
	public String getStatusesExFinal() {
		if(!myClass.loaded) return "";
		String statuses="";
		if(isPublic()) statuses="public ";
		else if(isPrivate()) statuses="private ";
		else if(isProtected()) statuses="protected ";
		if(isStatic()) statuses+="static ";
		if(isVolatile()) statuses+="volatile ";
		if(isTransient()) statuses+="transient ";
		return statuses;
	}

	/**
	 * Final flag.
	 * @return true iff this field is final.
	 */
	
	public boolean isFinal() {
		// Tests the class-file access flag bits: public 1, private 2, protected 4, static 8, final
		// 0x10, volatile 0x40, transient 0x80.
		return (accessFlags&0x10)!=0;
	}

	/**
	 * Private flag.
	 * @return true iff this field is private.
	 */
	
	public boolean isPrivate() {
		return (accessFlags&2)!=0;
	}

	/**
	 * Protected flag.
	 * @return true iff this field is protected.
	 */
	
	public boolean isProtected() {
		return (accessFlags&4)!=0;
	}

	/**
	 * Public flag.
	 * @return true iff this field is public.
	 */
	
	public boolean isPublic() {
		return (accessFlags&1)!=0;
	}

	/**
	 * Static flag.
	 * @return true iff this field is static.
	 */
	
	public boolean isStatic() {
		return (accessFlags&8)!=0;
	}

	/**
	 * Transient flag.
	 * @return true iff this field is transient.
	 */

	public boolean isTransient() {
		return (accessFlags&0x80)!=0;
	}

	/**
	 * Volatile flag.
	 * @return true iff this field is volatile.
	 */
	
	public boolean isVolatile() {
		return (accessFlags&0x40)!=0;
	}

	/**
	 * Loads information from the class file into the field info class.
	 * This information includes statuses, name and type, and
	 *  attribute/value index mappings.
	 */
	
	public boolean load() {
		try {
			// The read order follows the class-file field layout: flags, name index, descriptor
			// index, attribute count, then each attribute's name index, four-byte length and body.
			loaded=true;
			accessFlags=read.getInt(2);
			int nameIndex=read.getInt(2);
			int descriptorIndex=read.getInt(2);
			// rawName joins name and descriptor with ':'; the display and type methods split on
			// that colon.
			rawName=((myClass.readConstantPoolEntry(nameIndex))+":"+myClass.readConstantPoolEntry(descriptorIndex));
			attributesCount=read.getInt(2);
			if(attributesCount!=0) {
				attributes=new FieldAttributeEntry[attributesCount];
				for(int ii=0;ii<attributesCount;ii++) {
					int attributeNameIndex=read.getInt(2);
					myClass.readConstantPoolEntryString(attributeNameIndex);
					int attributeLength=read.getInt(4);
					// Any attribute whose body is two bytes long is taken as a constant-value
					// index, whatever its name.
					if(attributeLength==2) {
						attributes[ii]=new FieldAttributeEntry();
						attributes[ii].nameIndex=attributeNameIndex;
						attributes[ii].valueIndex=read.getInt(2);
					}
					else {
						// read past other attribute types–don't care
						// yet
						attributes[ii]=new FieldAttributeEntry();
						attributes[ii].valueIndex=-1;
						// Skips the body byte by byte so the stream stays aligned for the next
						// attribute.
						for(int jj=0;jj<attributeLength;jj++) read.next();
						myClass.readConstantPoolEntryString(attributeNameIndex);
					}
				}
			}
			// release the stream reference
			read=null;
			return true; // success
		}
		catch(IOException e) {
			AnalyzerUtilities.alert("IO Exception loading "+myClassName+" "+rawName);
			return false;
		}
	}

	/** Returns the fully qualified name of the class of this field. */
	
	public String myClassTypeName() {
		return AnalyzerUtilities.getFieldClassType(rawName.substring(rawName.indexOf(":")+1,rawName.length()));
	}

	/**
	 * The ConstantValue of the field as Java source, e.g. "40", "'x'" or "\"s\"", or null.
	 */
	public String getConstantValueSource() {
		for(int i=0;i<attributesCount;i++) {
			if(attributes[i].valueIndex<0||!"ConstantValue".equals(myClass.readConstantPoolEntryString(attributes[i].nameIndex))) continue;
			Object v=myClass.readConstantPoolEntry(attributes[i].valueIndex);
			String t=myTypeName();
			if(v instanceof String) return "\""+DecompilerLibrary.makeReadable((String) v)+"\"";
			if(t.equals("boolean")) return ((Integer) v).intValue()!=0?"true":"false";
			if(t.equals("char")) return DecompilerLibrary.asChar((char) ((Integer) v).intValue());
			if(DecompilerLibrary.nonFinite(v,t.equals("float")?"Float":"Double")!=null) return DecompilerLibrary.nonFinite(v,t.equals("float")?"Float":"Double");
			return v+(t.equals("long")?"L":t.equals("float")?"f":"");
		}
		return null;
	}

	/** Returns the fully qualified name of the type of this field. */
	
	public String myTypeName() {
		return AnalyzerUtilities.getFieldType(rawName.substring(rawName.indexOf(":")+1,rawName.length()));
	}

	/**
	 *	Registers this field with the class of its type,
	 *  if that class can be found.
	 */
	
	public void resolveReferences(HashedVector classInformation) {
		String currentClassName=myClassTypeName();
		// A null class name means there is nothing to register.
		if(currentClassName!=null) {
			ClassInfo currentClass=(ClassInfo)classInformation.get(currentClassName);
			if(currentClass==null) {
				AnalyzerUtilities.alert("FieldInfo: Cannot find class for "+rawName);
			}
			else {
				currentClass.fieldsOfMyType.add(this,true);
			}
		}
	}
	
	/** Sets the classes that read this field, given containers. */
	
	public void setClassesReadMe(UniqueVector names, UniqueVector classes) {
		// Each reading method adds one entry to each container: its class's display name and the
		// class itself.
		HashedVector array=methodsThatReadMe; MethodInfo mi;
		for(int ii=0;ii<array.size();ii++) {
			mi=(MethodInfo)array.get(ii);
			names.addElement(mi.myClass.getCompleteDisplayName());
			classes.addElement(mi.myClass);
		}
	}
	
	/** Sets the classes that write this field, given containers. */
	
	public void setClassesWriteMe(UniqueVector names, UniqueVector classes) {
		HashedVector array=this.methodsThatWriteMe; MethodInfo mi;
		for(int ii=0;ii<array.size();ii++) {
			mi=(MethodInfo)array.get(ii);
			names.addElement(mi.myClass.getCompleteDisplayName());
			classes.addElement(mi.myClass);
		}
	}
	
	/** Sets the methods that read this field, given containers. */
	
	public void setMethodsReadMe(UniqueVector names, UniqueVector methods) {
		HashedVector array=this.methodsThatReadMe; MethodInfo mi;
		for(int ii=0;ii<array.size();ii++) {
			mi=(MethodInfo)array.get(ii);
			names.addElement(mi.getCompleteDisplayName());
			methods.addElement(mi);
		}
	}
	
	/** Sets the methods that write this field, given containers. */
	
	public void setMethodsWriteMe(UniqueVector names, UniqueVector methods) {
		HashedVector array=this.methodsThatWriteMe; MethodInfo mi;
		for(int ii=0;ii<array.size();ii++) {
			mi=(MethodInfo)array.get(ii);
			names.addElement(mi.getCompleteDisplayName());
			methods.addElement(mi);
		}
	}
	
	public char[] uniqueName() {
		// Built once and cached; the same array is returned each time, so changes by a caller
		// alter the cached name.
		if(uniqueName==null) uniqueName=new String(myClass.rawName+"."+rawName).toCharArray();
		return uniqueName;
	}

	public String uniqueNameString() {
		// Builds a fresh string on every call.
		return new String(myClass.rawName+"."+rawName);
	}

}
