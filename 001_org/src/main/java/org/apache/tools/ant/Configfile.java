package org.apache.tools.ant;

import org.apache.tools.ant.types.DataType;

/*
 * Nested element of the ManipulateXml and UpdateProperty tasks.
 * e.g.
 * <configfile fileName="server.xml" type="gui" mode="append"/>
 */
public class Configfile extends DataType {
	String fileName;

	/**
	 * "gui" selects the gui directories, anything else the server ones.
	 */
	String type;

	/**
	 * "append" or "overwrite", read by UpdateProperty.
	 */
	String mode;

	public String toString() {
		return fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
