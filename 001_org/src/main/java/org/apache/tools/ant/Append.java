package org.apache.tools.ant;

import org.apache.tools.ant.types.DataType;

/*
 * Nested element of the SET Command.
 * e.g.
 * <append delimiter=";"/>
 */
public class Append extends DataType{
	/**
	 * Delimiter that SET puts between the old and the new node text; when null, SET replaces the
	 * text.
	 */
	private String delimiter;

	/**
	 * get the Delimiter
	 */
	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * set the Delimiter
	 */
	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}
	
	
}
