package org.apache.tools.ant;

/*
 * All Command classes will refer source and working directories from this class
 */
public class ConfigFilesLocater {
	/**
	 * Contains the path where the original configuration files resides.
	 */
	private static String sourceDirectory;

	/**
	 * Contains the path where the configuration files should be manipulated for deployment
	 */
	private static String workingDirectory;

	/**
	 * These paths are static and shared by every command. Each Manipulatexml run overwrites both
	 * paths before running its commands.
	 */
	public static void setSourceDirectory(String sourceDir) {
		sourceDirectory = sourceDir;
	}

	public static void setWorkingDirectory(String workingDir) {
		workingDirectory = workingDir;
	}

	public static String getWorkingDirectory() {
		return workingDirectory;
	}

	public static String getSourceDirectory() {
		return sourceDirectory;
	}


}
