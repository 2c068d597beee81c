/*
 * Drives the Manipulatexml, UpdateProperty and JavaVersionCheckerTask tasks end to end against
 * real files. Each test starts from a fresh "read" and "write" folder under a temporary root,
 * writes a one-target build file that taskdefs the three tasks, and runs it through Project with
 * user properties naming those two folders. Assertions then read the resulting files back. The
 * manipulatexml tests show commands taking values from the read folder's server.xml and changing
 * the write folder's copy.
 */
package org.apache.tools.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/*
 * Runs the tasks as Ant does: a build file that taskdefs them, parsed and executed through Project.
 */
public class ConfigTasksTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds the source files: SERVER for manipulatexml, and the old properties for updateproperty,
	 * whose append result also lands here.
	 */
	private File read;

	/**
	 * Holds the working files that manipulatexml edits; updateproperty's overwrite result lands
	 * here.
	 */
	private File write;

	/**
	 * Source document: url main-new, http 8080 and host gamma, each differing from WORKING so a
	 * changed node is visible.
	 */
	private static final String SERVER = "<server><datasource><name>main</name><url>main-new</url></datasource>"
			+ "<ports><http>8080</http></ports><hosts><host>gamma</host></hosts></server>";

	/**
	 * Working document with two datasources, so a condition on the sibling name can pick one url
	 * and leave the other.
	 */
	private static final String WORKING = "<server><datasource><name>main</name><url>main-old</url></datasource>"
			+ "<datasource><name>old</name><url>old-url</url></datasource>"
			+ "<ports><http>80</http></ports><hosts><host>alpha</host></hosts></server>";

	/**
	 * Runs before each test, so every test starts from unchanged copies even though some tests
	 * overwrite them.
	 */
	@Before
	public void setUp() throws IOException {
		read = tmp.newFolder("read");
		write = tmp.newFolder("write");
		Files.writeString(new File(read, "server.xml").toPath(), SERVER);
		Files.writeString(new File(write, "server.xml").toPath(), WORKING);
	}

	/**
	 * Writes the build file to the temporary root and runs its only target, t.
	 */
	private void run(String body) throws IOException {
		File build = new File(tmp.getRoot(), "build.xml");
		Files.writeString(build.toPath(), "<project default='t'>"
				+ "<taskdef name='manipulatexml' classname='org.apache.tools.ant.Manipulatexml'/>"
				+ "<taskdef name='updateproperty' classname='org.apache.tools.ant.UpdateProperty'/>"
				+ "<taskdef name='javaversioncheck' classname='se.tortevio.basesupport.util.JavaVersionCheckerTask'/>"
				+ "<target name='t'>" + body + "</target></project>");
		Project project = new Project();
		// Both naming pairs are set, and each pair points at the same two folders: config.read and
		// config.path at read, config.write and source.config.path at write.
		project.setUserProperty("server.config.read", read.getPath());
		project.setUserProperty("server.config.write", write.getPath());
		project.setUserProperty("server.config.path", read.getPath());
		project.setUserProperty("server.source.config.path", write.getPath());
		// init loads Ant's built-in tasks, including taskdef, so it has to run before
		// configureProject parses the build file.
		project.init();
		ProjectHelper.configureProject(project, build);
		project.executeTarget("t");
	}

	/**
	 * Wraps the commands in one instructionset on server.xml and returns the write folder's
	 * server.xml as it is after the run.
	 */
	private String manipulate(String commands) throws IOException {
		run("<manipulatexml taskid='t'><configfile fileName='server.xml'/><instructionset>" + commands
				+ "</instructionset></manipulatexml>");
		return read(write, "server.xml");
	}

	private String read(File dir, String name) throws IOException {
		return Files.readString(new File(dir, name).toPath());
	}

	@Test
	public void copyReplacesTheWorkingNodeWithTheSourceNode() throws IOException {
		// WORKING's http 80 must become SERVER's 8080.
		String xml = manipulate("<command name='COPY' source='server\\ports' dest='server\\ports'/>");
		assertTrue(xml, xml.contains("<http>8080</http>"));
	}

	@Test
	public void copyOntoSameNamedSiblingsReplacesEachInItsPlace() throws IOException {
		// Two same-named siblings on each side; the regex requires N1 before N2, and no O may
		// remain, so each is replaced in place and in order.
		Files.writeString(new File(read, "server.xml").toPath(), "<server><item>N1</item><item>N2</item></server>");
		Files.writeString(new File(write, "server.xml").toPath(), "<server><item>O1</item><item>O2</item></server>");
		String xml = manipulate("<command name='COPY' source='server\\item' dest='server\\item'/>");
		assertTrue(xml, xml.matches("(?s).*N1.*N2.*") && !xml.contains("O"));
	}

	@Test
	public void getThenSetReplacesOnlyTheMatchesOfTheCondition() throws IOException {
		// From each matched url the condition steps to its sibling name, so only the datasource
		// named main is read by GET and written by SET; old keeps old-url.
		String condition = "<condition node='${name}' value='main'/>";
		String xml = manipulate("<command name='GET' source='server\\datasource\\url'>" + condition + "</command>"
				+ "<command name='SET' source='server\\datasource\\url'>" + condition + "</command>");
		assertTrue(xml, xml.contains("<url>main-new</url>"));
		assertTrue(xml, xml.contains("<url>old-url</url>"));
	}

	@Test
	public void setWithAppendJoinsTheValues() throws IOException {
		// Without a condition, SET with a ',' delimiter joins the working value and the fetched
		// one: alpha, then gamma, gives alpha,gamma.
		String xml = manipulate("<command name='GET' source='server\\hosts\\host'/>"
				+ "<command name='SET' source='server\\hosts\\host'><append delimiter=','/></command>");
		assertTrue(xml, xml.contains("<host>alpha,gamma</host>"));
	}

	@Test
	public void deleteRemovesOnlyTheMatchesOfTheCondition() throws IOException {
		// Only the url whose sibling name is old goes; main's url stays.
		String xml = manipulate("<command name='DELETE' source='server\\datasource\\url'>"
				+ "<condition node='${name}' value='old'/></command>");
		assertTrue(xml, xml.contains("<url>main-old</url>"));
		assertTrue(xml, !xml.contains("old-url"));
	}

	@Test
	public void deleteRemovesTheMatchedSiblingNotTheFirst() throws IOException {
		Files.writeString(new File(write, "server.xml").toPath(), "<server><item>a</item><item>b</item></server>");
		// A node with no tokens leaves the condition on the matched element's own value.
		String xml = manipulate("<command name='DELETE' source='server\\item'><condition node='>' value='b'/></command>");
		// Of two items, only the one whose own value is b is removed.
		assertTrue(xml, xml.contains("<item>a</item>") && !xml.contains("<item>b</item>"));
	}

	@Test
	public void deleteSkipsAnAbsentPathAndASameNamedNodeAboveThePath() throws IOException {
		// The first DELETE names a path that does not exist and must not fail; the second removes
		// only ds's name, leaving the name directly under server.
		Files.writeString(new File(write, "server.xml").toPath(), "<server><name>top</name><ds><name>a</name></ds></server>");
		String xml = manipulate("<command name='DELETE' source='server\\none\\name'/><command name='DELETE' source='server\\ds\\name'/>");
		assertTrue(xml, xml.contains("<name>top</name>") && !xml.contains("<name>a</name>"));
	}

	@Test
	public void swapfilesSwapsTheSourceAndWorkingFiles() throws IOException {
		// The two server.xml files trade contents, and the tempXML.xml used in the read folder is
		// gone afterwards.
		manipulate("<command name='SWAPFILES'/>");
		assertEquals(WORKING, read(read, "server.xml"));
		assertEquals(SERVER, read(write, "server.xml"));
		assertTrue(!new File(read, "tempXML.xml").exists());
	}

	@Test
	public void swapfilesStopsWhenTheTempFileCannotBeWritten() throws IOException {
		// A directory with the temp file's name blocks the swap; the task must throw
		// BuildException and leave the read file unchanged.
		new File(read, "tempXML.xml").mkdir();
		try {
			manipulate("<command name='SWAPFILES'/>");
			fail();
		} catch (BuildException e) {
			assertEquals(SERVER, read(read, "server.xml"));
		}
	}

	@Test
	public void updatepropertyAppendAddsTheNewPropertiesToTheOldFile() throws IOException {
		Files.writeString(new File(read, "a.properties").toPath(), "# old\nport=80\n");
		Files.writeString(new File(write, "a.properties").toPath(), "timeout=30\n");
		run("<updateproperty><configfile fileName='a.properties' mode='append'/></updateproperty>");
		// Append keeps the old file whole, adds one empty line, then the new file: "#
		// old\nport=80\n" plus "\n" plus "timeout=30\n".
		assertEquals("# old\nport=80\n\ntimeout=30\n", read(read, "a.properties"));
	}

	@Test
	public void updatepropertyOverwriteGivesTheNewKeysTheOldValues() throws IOException {
		// Overwrite keeps the new file's lines and order, takes each shared key's old value (port
		// = 8080 becomes port=80), keeps new-only keys (timeout) and drops old-only keys (user).
		Files.writeString(new File(read, "o.properties").toPath(), "port=80\nuser=admin\n");
		Files.writeString(new File(write, "o.properties").toPath(), "# new\nport = 8080\ntimeout=30\n");
		// Upper-case OVERWRITE here and lower-case in the next test must both be accepted.
		run("<updateproperty><configfile fileName='o.properties' mode='OVERWRITE'/></updateproperty>");
		assertEquals("# new\nport=80\ntimeout=30\n", read(write, "o.properties"));
	}

	@Test
	public void updatepropertyOverwriteKeepsEmptyValuesAndValuesWithEquals() throws IOException {
		Files.writeString(new File(read, "e.properties").toPath(), "url=jdbc:h2:db;a=b\nempty=\n");
		Files.writeString(new File(write, "e.properties").toPath(), "url=x\nempty=y\n");
		run("<updateproperty><configfile fileName='e.properties' mode='overwrite'/></updateproperty>");
		// A value containing '=' is taken whole, and an empty old value replaces y with nothing.
		assertEquals("url=jdbc:h2:db;a=b\nempty=\n", read(write, "e.properties"));
	}

	@Test
	public void updatepropertyRejectsAMissingOrUnknownMode() throws IOException {
		// The empty entry leaves the mode attribute out; the other names an unknown mode. Both
		// must fail with a message that names updateproperty.
		for (String mode : new String[] { "", " mode='replace'" }) {
			try {
				run("<updateproperty><configfile fileName='a.properties'" + mode + "/></updateproperty>");
				fail("mode:" + mode);
			} catch (BuildException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("updateproperty"));
			}
		}
	}

	@Test
	public void javaVersionCheckPassesOnThisJdkAndFailsForANewerJava() throws IOException {
		String full = System.getProperty("java.version");
		// These three must pass: 1.8 as a JDK, 17, and the running Java's own version string, so
		// the suite expects a running Java of at least 17.
		run("<javaversioncheck requiredVersion='1.8' isJdk='true'/><javaversioncheck requiredVersion='17'/>"
				+ "<javaversioncheck requiredVersion='" + full + "'/>");
		try {
			run("<javaversioncheck requiredVersion='99'/>");
			fail();
		} catch (BuildException e) {
			// The failure message has to carry both the required version and the running one.
			assertTrue(e.getMessage(), e.getMessage().contains("99") && e.getMessage().contains(full));
		}
	}
}
