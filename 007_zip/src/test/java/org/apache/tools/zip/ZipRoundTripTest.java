/*
 * Checks that Zip packs a folder holding non-ASCII names, nested files and an empty directory, and
 * that UnZip rebuilds the same tree from the archive. source() builds the input inside the JUnit
 * temporary folder. tree() turns each directory into a sorted set of relative paths, with a
 * trailing "/" on folders, so the two trees can be compared as sets.
 */
package org.apache.tools.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipRoundTripTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Path source() throws Exception {
        Path src = tmp.newFolder("实时支付系统").toPath();
        Files.createDirectories(src.resolve("报表/月度"));
        Files.createDirectories(src.resolve("空目录"));
        Files.write(src.resolve("readme.txt"), "top".getBytes(StandardCharsets.UTF_8));
        Files.write(src.resolve("报表/月度/一月.csv"), "金额,1\n".getBytes(StandardCharsets.UTF_8));
        return src;
    }

    private static Set<String> tree(Path root) throws Exception {
        try (Stream<Path> s = Files.walk(root)) {
            // The root relativizes to "" and, being a directory, becomes "/", so both trees hold
            // that entry equally.
            return s.map(p -> root.relativize(p).toString() + (Files.isDirectory(p) ? "/" : ""))
                    .collect(Collectors.toCollection(TreeSet::new));
        }
    }

    @Test
    public void zipThenUnzipRecreatesTheTree() throws Exception {
        Path src = source();
        File archive = new File(tmp.getRoot(), "实时支付系统1.zip");
        new Zip().zip(src + File.separator, archive.getPath());

        Set<String> names = new TreeSet<>();
        // Opened with Zip.ENCODING so the Chinese entry names decode the way they were written.
        try (ZipFile zip = new ZipFile(archive, Zip.ENCODING)) {
            zip.getEntries().asIterator().forEachRemaining(e -> names.add(e.getName()));
        }
        // Names are relative to src, so the folder's own name must not prefix any entry, and every
        // directory, including the empty one, must appear with a trailing "/".
        assertEquals(new TreeSet<>(Set.of("readme.txt", "报表/", "报表/月度/", "报表/月度/一月.csv", "空目录/")), names);

        Path out = tmp.newFolder("ZIP").toPath();
        new UnZip().upzip(archive.getPath(), out + File.separator);

        assertEquals(tree(src), tree(out));
        assertTrue(tree(out).contains("空目录/"));
        assertArrayEquals(Files.readAllBytes(src.resolve("报表/月度/一月.csv")),
                Files.readAllBytes(out.resolve("报表/月度/一月.csv")));
    }
}
