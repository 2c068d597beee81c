/*
 * Exchanges the contents of a file in the source directory with the file of the same name in the
 * working directory, using three byte copies. The source file goes to a temporary file, then the
 * working file over the source, then the temporary file over the working file, which is finally
 * deleted. copyFile fails the build on any error, so the sequence stops at the step that failed.
 */
package org.apache.tools.ant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.tools.ant.util.FileUtils;

/*
 * Swaps two configuration files provided
 */
public class SwapfilesCommand extends Command {

	public void executeCommand(String xmlFileName) {
		System.out.println("Executing SWAPFILES command for the config file : "
				+ xmlFileName);
		String sourceName = ConfigFilesLocater.getSourceDirectory()
				+ File.separator + xmlFileName;
		String copyName = ConfigFilesLocater.getSourceDirectory()
				+ File.separator + "tempXML.xml";

		// This step saves the original source contents. Without it, the next copy would destroy
		// them.
		copyFile(sourceName, copyName);

		sourceName = ConfigFilesLocater.getWorkingDirectory()
				+ File.separator + xmlFileName;
		copyName = ConfigFilesLocater.getSourceDirectory() + File.separator
				+ xmlFileName;

		copyFile(sourceName, copyName);

		sourceName = ConfigFilesLocater.getSourceDirectory() + File.separator
				+ "tempXML.xml";
		copyName = ConfigFilesLocater.getWorkingDirectory()
				+ File.separator + xmlFileName;

		copyFile(sourceName, copyName);

		// The temporary name is fixed, so any existing tempXML.xml in the source directory is
		// replaced at step one and removed here. The delete result is only printed.
		boolean tempFileDeleted = new File(ConfigFilesLocater
				.getSourceDirectory()
				+ File.separator + "tempXML.xml").delete();
		System.out.println("Files Swapped. Temporary file deleted - "
				+ tempFileDeleted);

	}

	/**
	 * Copies byte by byte. A missing input, an output that cannot be opened or a failed copy fails
	 * the build, so the swap stops before a later step overwrites a file.
	 */
	private void copyFile(String sourceName, String copyName) {
		InputStream source;
		try {
			source = new FileInputStream(sourceName);
		} catch (FileNotFoundException e1) {
			throw new BuildException("Can't find file \"" + sourceName + "\".", e1);
		}

		OutputStream copy;
		int data, byteCount;

		try {
			copy = new FileOutputStream(copyName);
			byteCount = 0;
		} catch (IOException e) {
			FileUtils.close(source);
			throw new BuildException("Can't open output file \"" + copyName + "\".", e);
		}
		try {
			for (;;) {
				data = source.read();
				if (data < 0)
					break;
				copy.write(data);
				byteCount++;
			}
			source.close();
			copy.close();
		} catch (Exception e) {
			FileUtils.close(source);
			FileUtils.close(copy);
			throw new BuildException("Error occured while copying.  " + byteCount
					+ " bytes copied.", e);
		}
	}

}
