/*
 * Runs targets of example/build.xml in a Project configured fresh before each test, with the
 * loadjava.store system property pointing at a temp folder; load and drop leave or remove files
 * under its SCOTT folder, which the tests inspect. The property is cleared after each test so it
 * does not reach other tests in the same JVM.
 */
package org.apache.tools.ant.taskdefs.optional.oraclejava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the example build file's targets, with the stand-in's schema store in a temp folder. */
public class OracleJavaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Project project;
    private File schema;

    @Before
    public void setUp() throws Exception {
        File store = tmp.newFolder("store");
        // Set before the build file is read and any target runs.
        System.setProperty("loadjava.store", store.getPath());
        schema = new File(store, "SCOTT");
        project = new Project();
        project.init();
        // Maven's own basedir system property would otherwise stand for the build file's folder
        project.setBasedir("example");
        // Both paths are relative, so the test needs the module folder as working directory.
        ProjectHelper.configureProject(project, new File("example/build.xml"));
    }

    @After
    public void tearDown() {
        System.clearProperty("loadjava.store");
    }

    @Test
    public void loadjavaLoadsFilesetWithGrantsJoinedInOneArgument() throws Exception {
        project.executeTarget("load");
        assertTrue(new File(schema, "Hello.java").isFile());
        assertTrue(new File(schema, "Greeting.java").isFile());
        // Hello.java.grant holds the grantees as one comma-joined value, PUBLIC then HR.
        assertEquals("PUBLIC,HR", Files.readString(new File(schema, "Hello.java.grant").toPath()));
    }

    @Test
    public void dropjavaDropsTheLoadedFiles() {
        project.executeTarget("load");
        // drop after load must remove the loaded files and the grant file.
        project.executeTarget("drop");
        assertFalse(new File(schema, "Hello.java").exists());
        assertFalse(new File(schema, "Greeting.java").exists());
        assertFalse(new File(schema, "Hello.java.grant").exists());
    }

    @Test
    public void thinAndOci8TogetherAreRefused() {
        try {
            // Setting thin and oci8 together must fail with a BuildException whose message says
            // mutually exclusive.
            project.executeTarget("thin-oci8");
            fail("thin and oci8 accepted together");
        } catch (BuildException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("mutually exclusive"));
        }
        // The refusal comes before anything is written, so not even the SCOTT folder exists.
        assertFalse(schema.exists());
    }

    @Test
    public void resolveImmediateGivesAndresolveAndOnGivesResolve() {
        // IMMEDIATE must add -andresolve and not -resolve; on must do the reverse.
        List<String> immediate = loadjavaArgs("IMMEDIATE");
        assertTrue(immediate.contains("-andresolve"));
        assertFalse(immediate.contains("-resolve"));
        List<String> on = loadjavaArgs("on");
        assertTrue(on.contains("-resolve"));
        assertFalse(on.contains("-andresolve"));
    }

    /** Runs a loadjava with no files and returns the lines it prints. */
    private List<String> loadjavaArgs(String resolve) {
        OracleLoadJava task = new OracleLoadJava();
        task.setProject(project);
        task.setUser("scott/tiger@db");
        task.setResolve(resolve);
        // System.out is swapped for a buffer and put back in finally, so a failing execute does
        // not leave output captured; the buffer is then split on any line break.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            task.execute();
        } finally {
            System.setOut(out);
        }
        return Arrays.asList(buffer.toString().split("\\R"));
    }
}
