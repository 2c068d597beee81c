package org.apache.tools.ant;

import java.util.Map;

/*
 * Factory class to create the Commands
 */
public class CommandCreator {
	
	/**
	 * Creates a command based on the input
	 * 
	 * @param commandName
	 * @param commandAttributes
	 * @return Command
	 */
	public static Command createCommand(String commandName, Map commandAttributes){
		// Names match case-insensitively. A null commandName throws NullPointerException here.
		if(commandName.equalsIgnoreCase("COPY"))
			return new CopyCommand(commandAttributes);
		else if(commandName.equalsIgnoreCase("SWAPFILES"))
			return new SwapfilesCommand();
		else if(commandName.equalsIgnoreCase("GET"))
			return new GetCommand(commandAttributes);
		else if(commandName.equalsIgnoreCase("SET"))
			return new SetCommand(commandAttributes);
		else if(commandName.equalsIgnoreCase("DELETE"))
			return new DeleteCommand(commandAttributes);
		
		// Any other name fails the build.
		throw new BuildException("Unknown command name: " + commandName);
	}
}
