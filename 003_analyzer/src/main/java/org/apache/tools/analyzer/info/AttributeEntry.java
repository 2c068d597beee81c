package org.apache.tools.analyzer.info;

/**
 * AttributeEntry is a container class for the important information
 *  relating to the Attributes section of the method's code.
 */

class AttributeEntry {

	/**
	 * Indexes and a byte count read from a method attribute.
	 */
	public int nameIndex, byteCount, sourceIndex;
	
	
}
