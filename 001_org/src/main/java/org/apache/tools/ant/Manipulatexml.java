/*
 * Runs a list of commands against one configuration file as an Ant task. execute picks the source
 * and working directories from project properties and stores them in the static ConfigFilesLocater
 * fields that the commands read. It then calls each command's executeCommand in the order the
 * Instructionset created them, passing the configured file name.
 */
package org.apache.tools.ant;

import java.util.ArrayList;

/*
 * Task class of the project. 
 * This performs the following:
 * 1. Reads source and working directory paths
 * 2. Reads configuration file name and instruction set
 * 3. Executes each command in the instruction set. 
 */
public class Manipulatexml extends Task {
	private Configfile configfile;

	private Instructionset instructionset;

	private String taskId;

	private int taskNumber;

	public void setTaskid(String taskid) {
		taskId = taskid;
	}

	public void setTasknumber(int taskNo) {
		taskNumber = taskNo;
	}

	public void setCritical(boolean isCritical) {

	}

	public void addConfigfile(Configfile configfile) {
		this.configfile = configfile;
	}

	public void addInstructionset(Instructionset instructionset) {
		this.instructionset = instructionset;
	}

	public void execute() throws BuildException {
		String sourceDirectory = getProject().getProperty("server.config.read");
		String workingDirectory = getProject().getProperty("server.config.write");
		// A type of "gui", in any case, switches both directories to the gui properties. A null or
		// other type keeps the server ones.
		if (configfile.type != null && configfile.type.equalsIgnoreCase("gui")) {
			sourceDirectory = getProject().getProperty("gui.config.read");
			workingDirectory = getProject().getProperty("gui.config.write");
		}
		System.out.println("Source Directory is : " + sourceDirectory);
		System.out.println("Working Directory is : " + workingDirectory);
		
		System.out.println("Executing ManipulateXml task for the configuration file: " + configfile);

		// This must run before the loop, because commands build their paths from these static
		// values. Each later task overwrites them again.
		ConfigFilesLocater.setSourceDirectory(sourceDirectory);
		ConfigFilesLocater.setWorkingDirectory(workingDirectory);

		ArrayList commands = instructionset.getCommands();
		System.out.println("Instruction Set for the config file " + configfile
				+ " is :\t" + commands);

		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.get(i);
			//executes differnet kinds of commands
			command.executeCommand(configfile.getFileName());
		}
		System.out.println("ManipulateXml task completed for : " + configfile);
	}

	public String getTaskName() {
		return "<manipulateXml : " + taskId + " >";
	}

}
