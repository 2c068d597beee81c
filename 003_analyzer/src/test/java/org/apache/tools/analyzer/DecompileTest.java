package org.apache.tools.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.apache.tools.analyzer.info.ClassInfo;
import org.apache.tools.analyzer.info.MethodInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Compiles a small class with --release 8, loads it, decompiles it, checks lines of the source and
 * that javac accepts that source.
 */
public class DecompileTest
{
    /**
     * A new folder per test, removed afterwards; every source and class folder below is made
     * inside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ClassInfo loaded;
    /**
     * classes holds what javac wrote for the test source and recompiled what it wrote for the
     * regenerated files; run compares the two.
     */
    private File classes, recompiled;

    /**
     * Returns the platform compiler's exit code, 0 on success, with the null streams sending its
     * messages to the standard streams. It needs a JDK, since getSystemJavaCompiler gives null on
     * a runtime without a compiler.
     */
    private static int javac(File dir, File... sources) throws Exception
    {
        // Release 8 fixes the class format and library to Java 8, so string concatenation becomes
        // StringBuilder calls, which objectsAndCalls expects as new
        // StringBuilder().append(...).toString().
        List<String> args = new ArrayList<String>(Arrays.asList("--release", "8", "-nowarn", "-d", dir.getPath()));
        for (File f : sources)
            args.add(f.getPath());
        return ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
    }

    /**
     * The decompiled lines of class t/name, trimmed, after checking javac compiles the decompiled
     * source of it and of its nested classes.
     */
    private List<String> decompile(String name, String body) throws Exception
    {
        // Fresh folders on every call keep two calls in one test, as in objectsAndCalls, from
        // seeing each other's classes.
        File src = new File(tmp.newFolder(), name + ".java");
        // The prepended package puts each class under t, so its display name is t/Name, and the
        // file is named after the public class as javac requires.
        Files.write(src.toPath(), ("package t; " + body).getBytes("UTF-8"));
        classes = tmp.newFolder();
        // A test source that does not compile fails here, before any loading.
        assertEquals(0, javac(classes, src));
        ClassLoad loader = new ClassLoad(null);
        assertTrue(loader.load(new LoadItem[] {new LoadItem(classes.getPath(), true)}));
        File again = tmp.newFolder();
        List<File> sources = new ArrayList<File>();
        List<String> lines = new ArrayList<String>();
        // Entries whose loaded flag is false are skipped, so only those with the flag set get a
        // file.
        for (int i = 0; i < loader.classInformation.size(); i++) {
            ClassInfo c = (ClassInfo) loader.classInformation.get(i);
            if (!c.loaded)
                continue;
            List<String> source = new ArrayList<String>();
            // Trimming drops indentation, so the expected lines given to has carry no leading
            // spaces.
            for (Object line : c.decompile(null, false, false, false))
                source.add(((String) line).trim());
            // Every loaded class gets a file in the same folder, so the single javac call below
            // sees them all.
            sources.add(new File(again, c.getClassOnlyDisplayName() + ".java"));
            Files.write(sources.get(sources.size() - 1).toPath(), source);
            // Only the class named t/name supplies the returned lines; if none matches, lines
            // stays empty and loaded keeps its earlier value.
            if (c.getCompleteDisplayName().equals("t/" + name)) {
                loaded = c;
                lines = source;
            }
        }
        // All files compile together so references between an outer class and its nested classes
        // resolve; on failure the message shows the main class's regenerated source.
        assertEquals(String.join("\n", lines), 0, javac(recompiled = tmp.newFolder(), sources.toArray(new File[0])));
        return lines;
    }

    /**
     * Each expected string must equal a whole trimmed line, not part of one; order and repeats are
     * not checked, and a failure prints the missing line with the full listing.
     */
    private static void has(List<String> lines, String... expected)
    {
        for (String e : expected)
            assertTrue(e + " in\n" + String.join("\n", lines), lines.contains(e));
    }

    @Test
    public void branches() throws Exception
    {
        // Parameters appear as parN and locals as localN after their slot: in sign, this is slot 0
        // and v slot 1, so s becomes local2. Conditions may come out inverted, as a > b giving if
        // ( par1 <= par2 ) then return par2.
        has(decompile("Branches", "public class Branches {"
                + " int max(int a, int b) { if (a > b) return a; else return b; }"
                + " String sign(int v) { String s; if (v < 0) s = \"neg\"; else if (v == 0) s = \"zero\"; else s = \"pos\"; return s; }"
                + " boolean any(boolean x, boolean y, Object o) { if (x && y || o == null) return true; return false; }"
                + " boolean flip(boolean a) { return a ^ true; } int odd(int f) { if ((f & 1) != 0) return 1; return 0; } }"),
            "package t;", "public class Branches extends Object", "int max(int par1, int par2)",
            "if ( par1 <= par2 )", "return par2;", "return par1;", "String local2 = null;", "if ( par1 < 0 )",
            "local2 = \"neg\";", "if ( par1 != 0 )", "if ( ((!par1 || !par2) && (par3 != null)) )", "return false;", "return true;",
            "return (par1 ^ true);", "if ( (par1 & 1) == 0 )");
    }

    @Test
    public void loops() throws Exception
    {
        // In sum, t is slot 2 and i slot 3, giving local2 and local3. In all, ok takes slot 2 once
        // the first loop's i is out of scope and is expected as local2_2.
        has(decompile("Loops", "public class Loops {"
                + " int sum(int[] v) { int t = 0; for (int i = 0; i < v.length; i++) { if (v[i] < 0) continue; t += v[i]; } return t; }"
                + " int halve(int n) { int k = 0; while (n > 0) { n = n / 2; k++; } return k; }"
                + " int find(int[] v) { int i = 0; do { if (v[i] == 7) break; i++; } while (i < v.length); return i; }"
                + " static boolean pos(int x) { return x > 0; }"
                + " boolean all(int[] v) { for (int i = 0; i < v.length; i++) v[i]++; boolean ok = true;"
                + " for (int j = 0; j < v.length; j++) ok &= pos(v[j]); return ok; } }"),
            "local2_2 = true;", "return local2_2;", "while ( local3 < par1.length )", "if ( par1[local3] >= 0 )", "local2 = (local2 + par1[local3]);",
            "local3++;", "while ( par1 > 0 )", "par1 = (par1 / 2);", "while ( par1[local2] != 7 )", "break;");
    }

    @Test
    public void switches() throws Exception
    {
        // In sparse, case -7 falls through into case 1000, so local2++ is followed by local2 += 2
        // with no break between.
        has(decompile("Switches", "public class Switches {"
                + " String name(int d) { String s; switch (d) { case 1: s = \"one\"; break; case 5: case 6: s = \"many\"; break;"
                + " default: s = \"other\"; } return s; }"
                + " int sparse(int k) { int r = 0; switch (k) { case -7: r += 1; case 1000: r += 2; break; } return r; } }"),
            "switch ( par1 )", "case 1:", "local2 = \"one\";", "case 5:", "case 6:", "default:",
            "local2 = \"other\";", "case -7:", "local2++;", "case 1000:", "local2 += 2;", "break;");
    }

    @Test
    public void exceptions() throws Exception
    {
        // A try that returns a value keeps it in saved1 and returns that after the block; catch
        // variables are named parCatchException plus a count.
        has(decompile("Exceptions", "public class Exceptions { private final Object lock = new Object(); int hits;"
                + " int parse(String s) { try { return Integer.parseInt(s); } catch (NumberFormatException e) { return -1; } }"
                + " void count() { synchronized (lock) { hits++; } }"
                + " void check(int x) throws java.io.IOException { if (x < 0) throw new java.io.IOException(\"negative\"); }"
                + " boolean all(int[] v) { try { for (int i = 0; i < v.length; i++) { if (v[i] < 0) return false; check(v[i]); }"
                + " return true; } catch (java.io.IOException e) { return false; } } }"),
            "try", "saved1 = Integer.parseInt(par1);", "catch (NumberFormatException parCatchException1)",
            "return -1;", "return saved1;", "synchronized ( this.lock )", "this.hits = (this.hits + 1);",
            "void check(int par1) throws IOException", "throw new IOException(\"negative\");",
            "if ( par1[local2] < 0 )", "this.check(par1[local2]);", "catch (IOException parCatchException1)");
    }

    @Test
    public void finallyRunsOnEveryPath() throws Exception
    {
        // javac copies a finally body onto each way out of the try: in run the normal path and the
        // catch-all handler give two copies of n = 1; in one the normal path, the RuntimeException
        // handler and the catch-all give three copies of n++.
        List<String> lines = decompile("Finally", "public class Finally { int n;"
                + " void run(Runnable r) { try { r.run(); } finally { n = 1; } }"
                + " String one(Object o) { String s = \"a\"; try { s = o.toString(); } catch (RuntimeException e) { s = \"rt\"; }"
                + " finally { n++; } return s; } }");
        has(lines, "par1.run();", "catch (Throwable parCatchException1)", "throw parCatchException1;",
            "catch (RuntimeException parCatchException1)", "local2 = \"rt\";", "break label1;",
            "catch (Throwable parCatchException2)", "throw parCatchException2;");
        assertEquals(2, lines.stream().filter("this.n = 1;"::equals).count());
        assertEquals(3, lines.stream().filter("this.n = (this.n + 1);"::equals).count());
    }

    @Test
    public void objectsAndCalls() throws Exception
    {
        // Type arguments are gone from the field type, field initializers appear in the
        // constructor after super(), and a static final constant carries a trailing final note;
        // the constructor calling this() does not repeat the initializers.
        has(decompile("Objects", "import java.util.*; public class Objects { private List<String> items = new ArrayList<String>();"
                + " static int made; static final String NAME = \"n\\\"1\"; char mark = 'x'; Objects() { made++; } Objects(String s) { this(); items.add(s); }"
                + " String describe(Object o) { if (o instanceof String) return ((String) o).toUpperCase();"
                + " StringBuilder b = new StringBuilder(); b.append(mark).append(o.hashCode()); return b.toString(); }"
                + " static Objects make() { return new Objects(\"a\"); } String cls() { return Objects.class.getName(); }"
                + " public String toString() { return super.toString() + items.size(); } }"),
            "import java.util.*;", "private List items;", "static String NAME = \"n\\\"1\";   // final", "super();", "this.items = new ArrayList();",
            "this.mark = ((char) 'x');", "made = (made + 1);", "this();", "this.items.add(par1);",
            "if ( (par1 instanceof String) )", "return ((String) par1).toUpperCase();",
            "local2 = new StringBuilder();", "local2.append(((char) this.mark)).append(par1.hashCode());",
            "return new Objects(\"a\");", "return Objects.class.getName();", "return new StringBuilder().append(super.toString()).append(this.items.size()).toString();");
        // This second call replaces loaded and lines; interface fields are public static final
        // without saying so, and an array constant comes out with its values in braces.
        has(decompile("Codes", "public interface Codes { int[] SIZES = {1, 2}; String NAME = \"c\"; }"),
            "public interface Codes", "public static int[] SIZES = { 1, 2 };   // final", "public static String NAME = \"c\";   // final");
    }

    @Test
    public void arrays() throws Exception
    {
        // new int[] {3, 4} is built in the temporary saved1, filled element by element, then
        // returned.
        has(decompile("Arrays", "public class Arrays {"
                + " int[][] grid(int w, int h) { int[][] g = new int[w][h]; g[0][0] = 1; return g; }"
                + " int[] init() { return new int[] {3, 4}; }"
                + " char first(char[] cs, boolean[] f, String[] n) { f[0] = true; cs[1] = 'q'; n[0] = String.valueOf(n.length); return cs[0]; } }"),
            "local3 = new int[par1][par2];", "local3[0][0] = 1;", "saved1 = new int[2];", "saved1[0] = 3;",
            "return saved1;", "par2[0] = true;", "par1[1] = ((char) 'q');",
            "par3[0] = String.valueOf(par3.length);", "return par1[0];");
    }

    @Test
    public void longAndDoubleArrayElementsTakeTwoSlots() throws Exception
    {
        has(decompile("Wide2", "public class Wide2 { static long last; static double half;"
                + " static long get(long[] a) { return last = a[0]; } static double mid(double[] d) { return half = d[1]; }"
                + " public static String run() { return get(new long[] {5}) + \" \" + mid(new double[] {1, 2.5}); } }"),
            "last = par1[0];", "return par1[0];", "half = par1[1];", "return par1[1];");
        // The original returns "5 2.5", 5 from get and 2.5 from mid, and the recompiled classes
        // must return the same.
        assertEquals(run(classes, "Wide2"), run(recompiled, "Wide2"));
    }

    /**
     * The null parent leaves only the bootstrap loader above this one, so t.name comes from the
     * given folder and not the test's class path; a new loader per call also gives static fields
     * such as errors a fresh start.
     */
    private static Object run(File classes, String name) throws Exception
    {
        try (URLClassLoader l = new URLClassLoader(new URL[] {classes.toURI().toURL()}, null)) {
            return l.loadClass("t." + name).getMethod("run").invoke(null);
        }
    }

    @Test
    public void decompiledSourceBehavesAsTheOriginal() throws Exception
    {
        String name = "Prog";
        // parse("1, x, 40") gives 88: 1 doubled to 2, x fails so errors becomes 1 and the sum
        // doubles to 4, then 40 makes 44, doubled to 88. parse runs before errors is read, so
        // errors shows 1; fib(40) is 102334155 and the sieve counts 10 primes below 30.
        decompile(name, "public class Prog { static int errors;"
                + " static int parse(String csv) { int sum = 0; String[] p = csv.split(\",\"); for (int i = 0; i < p.length; i++) {"
                + " try { sum += Integer.parseInt(p[i].trim()); } catch (NumberFormatException e) { errors++; } finally { sum *= 2; } }"
                + " return sum; }"
                + " static String kind(int c) { switch (c / 100) { case 2: return \"ok\"; case 4: case 5: return c == 404 ? \"missing\" : \"error\"; }"
                + " return \"?\"; }"
                + " static long fib(int n) { long a = 0, b = 1; while (n-- > 0) { long t = a + b; a = b; b = t; } return a; }"
                + " static String order(long a, long b) { return a < b ? \"<\" : \">=\"; } static boolean same(double d) { return d == d; }"
                + " public static String run() { boolean[] sieve = new boolean[30]; int primes = 0;"
                + " for (int i = 2; i < 30; i++) { if (sieve[i]) continue; primes++; for (int j = i * i; j < 30; j += i) sieve[j] = true; }"
                + " return parse(\"1, x, 40\") + \" \" + errors + kind(404) + kind(503) + kind(204) + kind(7) + fib(40) + \" \" + primes"
                + " + order(Long.MIN_VALUE, 1) + same(Double.POSITIVE_INFINITY) + new Prog().inner(); }"
                + " private int secret = 3; class In { int twice() { return secret * 2; } }"
                + " String inner() { final int[] box = {1}; new Runnable() { public void run() { box[0] += 5; } }.run();"
                + " return new In().twice() + \":\" + box[0]; } }");
        assertEquals(run(classes, name), run(recompiled, name));
    }

    @Test
    public void branchesToAWideInstruction() throws Exception
    {
        // iinc takes a signed byte, so adding 500 or 1000 to a local needs the wide form, here on
        // instructions reached by jumps. t is slot 1 beside n in slot 0, hence local1.
        has(decompile("Wide", "public class Wide {"
                + " static int loop(int n) { int t = 0; for (int i = 0; i < n; i++) t += i; t += 500; return t; }"
                + " static int fall(int k) { int x = 0; switch (k) { case 1: x += 1; case 2: x += 1000; break; default: x = 7; } return x; }"
                + " public static String run() { return loop(4) + \" \" + fall(1) + \" \" + fall(2) + \" \" + fall(3); } }"),
            "local1 += 500;");
        // The original returns "506 1001 1000 7": 0+1+2+3 plus 500, case 1 falling into case 2,
        // case 2 alone, then the default.
        assertEquals(run(classes, "Wide"), run(recompiled, "Wide"));
    }

    @Test
    public void listingFlagAddsTheBytecode() throws Exception
    {
        decompile("Listed", "public class Listed { int twice(int x) { return x * 2; } }");
        MethodInfo twice = (MethodInfo) loaded.classMethods.get("t/Listed.twice:(I)I");
        List<Object> plain = new ArrayList<Object>(twice.decompile(null, false));
        List<Object> listed = new ArrayList<Object>(twice.decompile(null, true));
        // Untrimmed output keeps the body's three-space indent.
        assertTrue(plain.contains("   return (par1 * 2);"));
        // x * 2 is four one-byte instructions, iload_1, iconst_2, imul and ireturn, each adding
        // one listing line, which puts ireturn at offset 3.
        assertEquals(plain.size() + 4, listed.size());
        assertTrue(listed.contains("// 0    iload_1             1"));
        assertTrue(listed.contains("// 3    ireturn             int"));
    }
}
