/*
 * Compiles seven small sources with the system Java compiler into a temporary folder once, loads
 * that folder and its subfolders through ClassLoad, and keeps the resulting classInformation table
 * for every test. The query tests ask ClassInfo, MethodInfo and FieldInfo who refers to, extends,
 * implements, calls, creates, reads, writes or overrides what, and compare the returned names with
 * what the sources plainly do. Three tests build their own ClassLoad to check how a folder, its
 * subfolders and a class path decide which classes get loaded.
 */
package org.apache.tools.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.apache.tools.analyzer.info.ClassInfo;
import org.apache.tools.analyzer.info.FieldInfo;
import org.apache.tools.analyzer.info.MethodInfo;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Compiles small classes with --release 8, loads them through ClassLoad and asks the queries. */
public class ClassLoadTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static File root;
    private static HashedVector all;

    /**
     * Each pair holds a path without extension, used both for the source file's location and as
     * the class's key in classInformation, and then the source text.
     */
    private static final String[][] SOURCES = {
        {"p/Shape", "package p; public interface Shape { double area(); }"},
        {"p/Base", "package p; public abstract class Base implements Shape { public static int made;"
            + " protected String name; public String label() { return name; } }"},
        {"p/Circle", "package p; public class Circle extends Base { double r;"
            + " public Circle(double r) { this.r = r; Base.made++; }"
            + " public double area() { return r > 0 ? 3 * r * r : 0; }"
            + " public String label() { return \"circle\"; } }"},
        {"p/util/Factory", "package p.util; import p.*; public class Factory {"
            + " public static Shape make() { return new Circle(1); }"
            + " public static double total(Shape s) { return s.area() + Base.made; } }"},
        {"q/Alpha", "package q; public class Alpha { int go() { return new Zeta().twice(3); } }"},
        {"q/Zeta", "package q; public class Zeta { int twice(int x) { return lib.Scale.times(x, 2); } }"},
        {"lib/Scale", "package lib; public class Scale { public static int times(int a, int b) { return a * b; } }"},
    };

    @BeforeClass
    public static void compile() throws Exception
    {
        File src = tmp.newFolder("src");
        root = tmp.newFolder("classes");
        List<String> args = new ArrayList<>(Arrays.asList("--release", "8", "-d", root.getPath()));
        for (String[] s : SOURCES) {
            File f = new File(src, s[0] + ".java");
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), s[1].getBytes("UTF-8"));
            args.add(f.getPath());
        }
        // Compilation must end with exit code 0 before anything is loaded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        // With no class path, every class comes from the folder item, whose true flag also takes
        // in p/util, q and lib.
        ClassLoad loader = new ClassLoad(null);
        assertTrue(loader.load(new LoadItem[] {new LoadItem(root.getPath(), true)}));
        all = loader.classInformation;
    }

    private static ClassInfo cls(String name)
    {
        return (ClassInfo) all.get(name);
    }

    /**
     * Methods are keyed by owner, a dot, then name and descriptor, as in "p/Shape.area:()D".
     */
    private static MethodInfo method(String owner, String name)
    {
        return (MethodInfo) cls(owner).classMethods.get(owner + "." + name);
    }

    /**
     * Calls the named query by reflection with the shared table and two result vectors, and
     * returns only the first one, the names, as a plain list.
     */
    private static List<Object> names(String query, Object unit) throws Exception
    {
        UniqueVector names = new UniqueVector();
        unit.getClass().getMethod(query, HashedVector.class, UniqueVector.class, UniqueVector.class)
            .invoke(unit, all, names, new UniqueVector());
        return new ArrayList<Object>(names);
    }

    @Test
    public void loadsAFolderWithOrWithoutSubfolders()
    {
        for (String[] s : SOURCES)
            assertTrue(s[0], cls(s[0]).loaded);
        ClassLoad flat = new ClassLoad(null);
        // Without subfolders only p itself is read, and since no class in p names Factory,
        // p/util/Factory is never even recorded.
        flat.load(new LoadItem[] {new LoadItem(new File(root, "p").getPath(), false)});
        assertTrue(((ClassInfo) flat.classInformation.get("p/Circle")).loaded);
        assertNull(flat.classInformation.get("p/util/Factory"));
    }

    @Test
    public void loadsReferencedClassesByNameFromTheClassPath()
    {
        // The class path lets the classes Factory names be found and loaded by name;
        // java/lang/Object is recorded but, absent from that path, stays unloaded.
        ClassLoad one = new ClassLoad(root.getPath());
        one.load(new LoadItem[] {new LoadItem(new File(root, "p/util/Factory.class").getPath(), false)});
        assertTrue(((ClassInfo) one.classInformation.get("p/Circle")).loaded);
        assertTrue(((ClassInfo) one.classInformation.get("p/Base")).loaded);
        assertEquals(false, ((ClassInfo) one.classInformation.get("java/lang/Object")).loaded);
    }

    @Test
    public void loadsTheReferencesOfANamedClassReachedThroughAnother()
    {
        ClassLoad two = new ClassLoad(root.getPath());
        two.load(new LoadItem[] {new LoadItem(new File(root, "q").getPath(), false)});
        // lib/Scale lies outside q and is named only by Zeta, which Alpha names too, so it loads
        // only if Zeta's own references are followed.
        assertTrue(((ClassInfo) two.classInformation.get("lib/Scale")).loaded);
    }

    @Test
    public void refersTo() throws Exception
    {
        assertEquals(Arrays.asList("p/util/Factory"), names("setClassesRefMe", cls("p/Circle")));
    }

    @Test
    public void extendsAClass() throws Exception
    {
        assertEquals(Arrays.asList("p/Circle"), names("setClassesExtendMe", cls("p/Base")));
        // The answer is the whole superclass chain, nearest first, ending at java/lang/Object.
        assertEquals(Arrays.asList("p/Base", "java/lang/Object"), names("setClassesIExtend", cls("p/Circle")));
    }

    @Test
    public void implementsAnInterface() throws Exception
    {
        // For an interface the same query gives its implementers, only the direct one: Base, not
        // Circle.
        assertEquals(Arrays.asList("p/Base"), names("setClassesExtendMe", cls("p/Shape")));
        assertEquals(Arrays.asList("p/Shape"), names("setClassesIImplement", cls("p/Base")));
    }

    @Test
    public void callsAMethod()
    {
        UniqueVector names = new UniqueVector();
        // Only Factory.total counts: it calls area through Shape, while Circle's own area is a
        // separate method.
        method("p/Shape", "area:()D").setMethodsCallMeBoth(all, names, new UniqueVector(), true);
        assertEquals(Arrays.asList("p/util/Factory.total(p/Shape) >> double"), names);
    }

    @Test
    public void createsAClass() throws Exception
    {
        assertEquals(Arrays.asList("p/util/Factory.make() >> p/Shape"), names("setMethodsCreateMe", cls("p/Circle")));
    }

    @Test
    public void readsAndWritesAField()
    {
        FieldInfo made = (FieldInfo) cls("p/Base").classFields.get("p/Base.made:I");
        UniqueVector readers = new UniqueVector(), writers = new UniqueVector();
        // Readers and writers arrive as names of the form owner.method(parameters) >> return type,
        // with a constructor listed under its class name.
        made.setMethodsReadMe(readers, new UniqueVector());
        made.setMethodsWriteMe(writers, new UniqueVector());
        // made++ reads and writes
        assertEquals(Arrays.asList("p/Circle.Circle(double) >> void", "p/util/Factory.total(p/Shape) >> double"), readers);
        assertEquals(Arrays.asList("p/Circle.Circle(double) >> void"), writers);
        UniqueVector written = new UniqueVector();
        // Here the third vector is checked for the FieldInfo itself, not for a name.
        method("p/Circle", "<init>:(D)V").setFieldsIWrite(all, new UniqueVector(), written);
        assertTrue(written.contains(made));
    }

    @Test
    public void queryNamesMatchTheirObjects() throws Exception
    {
        assertEquals(Arrays.asList("java/lang/String"), names("setClassesIContain", cls("p/Base")));
        // Base.label has a body, so a method that only overrides it, Circle.label, is listed as
        // well as implementers would be.
        assertEquals(Arrays.asList("p/Circle.label() >> java/lang/String"),
            names("setMethodsOverrideOrImplementMe", method("p/Base", "label:()Ljava/lang/String;")));
    }
}
