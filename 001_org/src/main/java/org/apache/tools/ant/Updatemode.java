/*
 * Holds a mode string for a nested element, and toString returns that string unchanged.
 */
package org.apache.tools.ant;

import org.apache.tools.ant.types.DataType;

public class Updatemode extends DataType {
	String modeType;

	public String toString() {
		return modeType;
	}

	public String getModeType() {
		return modeType;
	}

	public void setModeType(String modeType) {
		this.modeType = modeType;
	}
}
