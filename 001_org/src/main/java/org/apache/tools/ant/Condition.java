package org.apache.tools.ant;

import org.apache.tools.ant.types.DataType;

/*
 * Nested element of the Commands.
 * e.g.
 * <condition node="$parent>${name}" value="db"/>
 */
public class Condition extends DataType {
	/**
	 * Walk from a matched node: $parent goes up, ${sibling} goes to that sibling.
	 */
	private String node;

	/**
	 * Text the reached node must have, compared without regard to case.
	 */
	private String value;

	public String toString() {
		return node + "=" + value;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
