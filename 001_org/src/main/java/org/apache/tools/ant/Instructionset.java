package org.apache.tools.ant;

import java.util.ArrayList;
import java.util.Map;

/*
 * Nested element of the ManipulateXml task
 * Executes Create Command to include each executable Command 
 */
public class Instructionset extends Task {
	//get tag count
	private int childIndex;

	private ArrayList commands = new ArrayList();

	/**
	 * creates the Command object for each task
	 * @return Command
	 */
	public Command createCommand() {
		// Called once per nested command element. childIndex advances, so the nth call reads the nth
		// child's attributes. The "name" attribute picks the command type.
		Map commandAttributes = getRuntimeConfigurableWrapper().getChild(childIndex++)
				.getAttributeMap();
		String commandName = (String) commandAttributes.get("name");
		Command command = CommandCreator
				.createCommand(commandName, commandAttributes);
		commands.add(command);
		return command;
	}

	public ArrayList getCommands() {
		return commands;
	}

}
