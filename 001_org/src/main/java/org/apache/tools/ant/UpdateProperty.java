package org.apache.tools.ant;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/*
 * ANT task to add properties in the existing properties file.
 */
public class UpdateProperty extends Task {

	private static final String MODE_APPEND = "append";

	private static final String MODE_OVERWRITE = "overwrite";

	private Configfile configfile;

	private Updatemode updateMode;

	public static void main(String[] args) {
		new UpdateProperty().execute();
	}

	public void addConfigfile(Configfile configfile) {
		this.configfile = configfile;
	}

	public void addUpdatemode(Updatemode updatemode) {
		this.updateMode = updatemode;

	}

	public void execute() throws BuildException {
		// configfile is used before any check, so a missing configfile element throws
		// NullPointerException here.
		System.out.println("Starting the execution of UpdateProperty for file : " + configfile.fileName + " ->" + configfile.mode);
		// These server property names differ from the ones Manipulatexml reads. The gui type uses
		// the same gui properties as Manipulatexml.
		String sourceDirectory = getProject().getProperty("server.config.path");
		String workingDirectory = getProject().getProperty("server.source.config.path");
		if (configfile.type != null && configfile.type.equalsIgnoreCase("gui")) {
			sourceDirectory = getProject().getProperty("gui.config.read");
			workingDirectory = getProject().getProperty("gui.config.write");
		}

		String oldFile = sourceDirectory + File.separator
				+ configfile.fileName;
		String newFile = workingDirectory + File.separator
				+ configfile.fileName;

		// The mode is read from configfile, not from the updatemode element, and is matched
		// case-insensitively.
		if (configfile.mode == null) {
			throw new BuildException("updateproperty tag must have the attributes 'mode'" + "and 'type'");
		} else if (configfile.mode.equalsIgnoreCase(UpdateProperty.MODE_APPEND)) {
			updateAppend(oldFile, newFile);
		} else if (configfile.mode.equalsIgnoreCase(UpdateProperty.MODE_OVERWRITE)) {
			updateOverwrite(oldFile, newFile);
		} else {
			throw new BuildException("updateproperty:mode can only accept 'append' & 'overwrite'");
		}
	}

	/**
	 * Overwrites the values in the new file with the values of the same keys in the old one
	 * 
	 * @param oldFile
	 *            : Name of the existing file whose values are taken over
	 * @param newFile
	 *            : Name of the new file whose variables get overwritten by
	 *            those of the existing file.
	 */
	private void updateOverwrite(String oldFile, String newFile) {
		// Lines of newFile keep their order. Each property line is rebuilt as trimmed key=value,
		// taking the old file's value when the key exists there. For example, old "port=80" and
		// new "port = 8080" give "port=80". Comments and blank lines pass through unchanged.
		try {
			Map map = getPropValueMap(oldFile);
			System.out.println(map);
			StringBuffer buffer = new StringBuffer();
			BufferedReader bufferedReader = new BufferedReader(
					new FileReader(newFile));
			String nextLine = "";
			while ((nextLine = bufferedReader.readLine()) != null) {
				if (!isComment(nextLine)) {
					String key = getKey(nextLine);
					String value = getValue(nextLine);
					if (map.keySet().contains(key)) {
						value = (String) map.get(key);
					}
					nextLine = key + "=" + value;
				}
				buffer.append(nextLine + "\n");
			}
			bufferedReader.close();
			writeStringToFile(buffer.toString(), newFile);
		} catch (IOException e) {
			throw new BuildException(e);
		}

	}

	/**
	 * Writes provided String to the provided file
	 * 
	 * @param content :
	 *            String to be written to the file
	 * @param file :
	 *            File name
	 * @throws IOException
	 */
	private void writeStringToFile(String content, String file)
			throws IOException {
		BufferedWriter bufferedWriter = new BufferedWriter(
				new FileWriter(file));
		bufferedWriter.write(content);
		bufferedWriter.flush();
		bufferedWriter.close();
	}

	/**
	 * Returns Map of property value combination of the given file
	 * 
	 * @param file :
	 *            The value will be read from this file
	 * @return Map
	 * @throws IOException
	 */
	private Map getPropValueMap(String file) throws IOException {
		Map map = new HashMap();
		BufferedReader bufferedReader = new BufferedReader(
				new FileReader(file));
		String nextLine = "";
		while ((nextLine = bufferedReader.readLine()) != null) {
			if (!isComment(nextLine)) {
				// A key that appears again replaces the earlier value.
				map.put(getKey(nextLine), getValue(nextLine));
			}
		}
		bufferedReader.close();
		return map;
	}

	/**
	 * Retrieves the property VALUE from the property line
	 * 
	 * @param line :
	 *            property which contains both key and value
	 * @return String
	 */
	private String getValue(String line) {
		// Everything after the first '=' is the value, so "a=b=c" yields "b=c". A line with no
		// value yields "".
		StringTokenizer stringTokenizer = new StringTokenizer(line, "=");
		stringTokenizer.nextToken();
		return stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken("").substring(1).trim() : "";
	}

	/**
	 * Retrieves the property KEY from the property line
	 * 
	 * @param line :
	 *            property which contains both key and value
	 * @return String
	 */
	private String getKey(String line) {
		StringTokenizer stringTokenizer = new StringTokenizer(line, "=");
		return stringTokenizer.nextToken().trim();
	}

	/**
	 * Verifies whether the line contains property or not
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isComment(String line) {
		// Blank and whitespace-only lines count as comments. Only the first character is checked,
		// so an indented "#" line is treated as a property.
		if ((line == null) || line.trim().equalsIgnoreCase("")) {
			return true;
		}
		char firstChar = line.charAt(0);

		if ((firstChar == '#') || (firstChar == '!')) {
			return true;
		}
		return false;
	}

	/**
	 * Adds all the properties of newFile to oldFile, after its first property line
	 * 
	 * @param oldFile :
	 *            File to which the properties of newFile are appended
	 * @param newFile :
	 *            File whose properties are appended to oldFile
	 */
	private void updateAppend(String oldFile, String newFile) {
		System.out.println("Appending key-value pairs from " + oldFile + " to " + newFile);
		try {
			// Every newFile property is written into oldFile once, right after oldFile's first
			// property line, each with a blank line before it. HashMap order is unspecified, so
			// the written order can differ from newFile. Keys already in oldFile are kept, so they
			// can appear twice.
			Map map = getPropValueMap(newFile);
			StringBuffer buffer = new StringBuffer();
			BufferedReader bufferedReader = new BufferedReader(new FileReader(oldFile));
			String nextLine = "";
			boolean isNewValueWritten = false;
			while ((nextLine = bufferedReader.readLine()) != null) {
				buffer.append(nextLine + "\n");
				if (!isComment(nextLine)) {// if the line is not a comment/empty
					if (!isNewValueWritten) {
						Iterator iterator = map.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) map.get(key);
							buffer.append("\n");
							buffer.append(key + "=" + value + "\n");
							System.out.println("Appended : " + key + "=" + value);
						}
						isNewValueWritten = true;
					}
				}
			}
			bufferedReader.close();
			BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(
					oldFile));
			bufferedWriter.write(buffer.toString());
			bufferedWriter.flush();
			bufferedWriter.close();
		} catch (IOException e) {
			throw new BuildException(e);
		}

	}
}
