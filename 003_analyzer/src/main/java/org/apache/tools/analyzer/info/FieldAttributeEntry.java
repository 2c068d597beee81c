package org.apache.tools.analyzer.info;

/**
 * FieldAttributeEntry is a container class for the important information
 *  relating to the Attributes section of the field's code.
 */

class FieldAttributeEntry {

	/**
	 * valueIndex is -1 when the attribute was not two bytes long.
	 */
	public int nameIndex, byteCount, valueIndex;

	
}
