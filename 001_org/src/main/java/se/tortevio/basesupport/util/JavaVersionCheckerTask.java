package se.tortevio.basesupport.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class JavaVersionCheckerTask extends Task {

	/**
	 * Ant fills these from the build-file attributes through the setters below.
	 */
	String requiredVersion = null;
	Boolean isJdk = null;

	public void setRequiredVersion(String version) {
		requiredVersion = version;
	}

	public void setIsJdk(Boolean isJdk) {
		this.isJdk = isJdk;
	}

	@Override
	public void execute() throws BuildException {

	}
}
