package org.apache.tools.ant;

import org.apache.tools.ant.types.DataType;

/*
 * Base of the commands of an instruction set, created by Instructionset.createCommand.
 * e.g.
 * <command name="COPY" source="root\a" dest="root\b"/>
 */
public abstract class Command extends DataType {
	/**
	 * Command type; CommandCreator has already read it, Ant sets it again as an attribute.
	 */
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	/**
	 * Runs the command on the named configuration file
	 */
	public abstract void executeCommand(String xmlFileName);
}
