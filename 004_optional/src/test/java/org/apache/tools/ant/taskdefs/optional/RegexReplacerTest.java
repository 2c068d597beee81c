/*
 * Runs the RegexReplacer Ant task on UTF-8 files in a temp folder and reads them back: task gives
 * a task tied to an initialized Project with pattern and replacement set, and each test adds
 * files, runs execute and checks the text.
 */
package org.apache.tools.ant.taskdefs.optional;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegexReplacerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private RegexReplacer task(String pattern, String replace) {
        Project project = new Project();
        project.init();
        RegexReplacer task = new RegexReplacer();
        task.setProject(project);
        task.setpattern(pattern);
        task.setreplace(replace);
        return task;
    }

    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void rewritesFilesetFilesAndTheSingleFileInPlace() throws Exception {
        File a = write("src/a.properties", "version=1.0\nname=x\n");
        File b = write("src/sub/b.properties", "version=2.5\n");
        File skipped = write("src/c.txt", "version=3.0\n");
        File single = write("single.cfg", "version=7.8\n");

        // $1 and $2 are the captured groups, so the swap turns version=1.0 into version=0.1 and
        // version=7.8 into version=8.7.
        RegexReplacer task = task("version=(\\d+)\\.(\\d+)", "version=$2.$1");
        FileSet fs = new FileSet();
        fs.setDir(new File(tmp.getRoot(), "src"));
        // Only .properties files under src at any depth match, so c.txt keeps its text; the file
        // given by setfile is rewritten alongside the fileset.
        fs.setIncludes("**/*.properties");
        task.addFileset(fs);
        task.setfile(single);
        task.execute();

        assertEquals("version=0.1\nname=x\n", read(a));
        assertEquals("version=5.2\n", read(b));
        assertEquals("version=3.0\n", read(skipped));
        assertEquals("version=8.7\n", read(single));
    }

    @Test
    public void dotCrossesLinesOnlyWithDotall() throws Exception {
        File f = write("notes.txt", "BEGIN\nx\nEND\n");
        // Without dotall a dot stops at line breaks, so BEGIN.*END finds no match across the three
        // lines and the file stays as it was.
        RegexReplacer task = task("BEGIN.*END", "R");
        task.setfile(f);
        task.execute();
        assertEquals("BEGIN\nx\nEND\n", read(f));
        // The same task runs again with dotall on; the whole block through END becomes R and the
        // last line break is kept.
        task.setdotall(true);
        task.execute();
        assertEquals("R\n", read(f));
    }

    /**
     * Fails the build when the named file does not exist.
     */
    @Test(expected = BuildException.class)
    public void missingFileFailsTheBuild() {
        RegexReplacer task = task("a", "b");
        task.setfile(new File(tmp.getRoot(), "absent.txt"));
        task.execute();
    }
}
