package se.tortevio.basesupport.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.util.JavaEnvUtils;

import javax.tools.ToolProvider;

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
		// Versions compare part by part, so "1.8" and "17" both work against the running Java.
		if (requiredVersion != null && !JavaEnvUtils.isAtLeastJavaVersion(requiredVersion)) {
			throw new BuildException("Java " + requiredVersion + " or newer is required, running "
					+ JavaEnvUtils.getJavaVersion());
		}
		// A Java runtime without a JDK has no system compiler.
		if (Boolean.TRUE.equals(isJdk) && ToolProvider.getSystemJavaCompiler() == null) {
			throw new BuildException("A JDK is required, running a JRE: " + System.getProperty("java.home"));
		}
	}
}
