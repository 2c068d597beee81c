package org.apache.tools.analyzer.info;

/**
 * loaded defaults to true; FieldInfo instances built from a bare name set it to false. uniqueName
 * is cached by subclasses on first use.
 */
public abstract class UnitInfo {

	/** internal display name of the field or method */
	public String rawName=null;
	/** true iff the info has been loaded from disk */
	public boolean loaded=true;
	/** unique name for use in comparisons–avoids type of operation and type of info checks */
	protected char[] uniqueName=null;
	/** temporary value */
	public int temp;

	/** Returns the displayable name of the block (defaults to class). */
	public String getBlockDisplayName() {
		return getClassOnlyDisplayName();
	}

	/** Returns the displayable name of the class of this instance. */
	public abstract String getClassOnlyDisplayName();

	/** Returns the displayable package name. */
	public String getDisplayPackageName() {
		String raw=getRawPackageName();
		// A null package is shown as "None".
		if(raw==null) return "None";
		else return raw;
	}

	/** Returns the raw (packaged, but unsorted) package name. */
	public abstract String getRawPackageName();

	/** Returns a unique name as characters. */
	public abstract char[] uniqueName();

	/** Returns a unique name as a String. */
	public abstract String uniqueNameString();
	
	
}
