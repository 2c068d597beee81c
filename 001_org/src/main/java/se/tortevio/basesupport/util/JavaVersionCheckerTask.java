package se.tortevio.basesupport.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.util.DeweyDecimal;

import java.util.stream.Collectors;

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
		// Versions compare part by part against the running Java's full version (such as 17.0.15),
		// so "1.8", "17" and "17.0.15" all work.
		String running = Runtime.version().version().stream().map(String::valueOf).collect(Collectors.joining("."));
		if (requiredVersion != null && new DeweyDecimal(running).isLessThan(new DeweyDecimal(requiredVersion))) {
			throw new BuildException("Java " + requiredVersion + " or newer is required, running "
					+ running);
		}
		// A Java runtime without a JDK has no system compiler.
		if (Boolean.TRUE.equals(isJdk) && ToolProvider.getSystemJavaCompiler() == null) {
			throw new BuildException("A JDK is required, running a JRE: " + System.getProperty("java.home"));
		}
	}
}
