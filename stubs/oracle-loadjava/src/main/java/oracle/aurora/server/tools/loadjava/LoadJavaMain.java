/*
 * Stand-in for Oracle's loadjava tool, which loads Java files into a schema of an Oracle
 * database. No such database can be had here, so this one keeps each schema as a folder of plain
 * files under the folder named by the system property loadjava.store (default: loadjava-store in
 * the temp folder). It copies each named file that exists into the schema, writes the -grant list
 * beside it, reports each file that does not exist, and prints what it did. Other flags are read
 * and listed, not acted on. It never exits the JVM.
 */
package oracle.aurora.server.tools.loadjava;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadJavaMain {

    /** Flags followed by a value; every other flag stands alone. */
    static final List<String> VALUED = Arrays.asList(
            "-u", "-encoding", "-fileout", "-resolver", "-schema", "-tableschema", "-grant");

    public static void main(String[] args) {
        Map<String, String> opts = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        File schema = parse("loadjava", args, opts, files);
        String grants = opts.get("-grant");
        int loaded = 0;
        int errors = 0;
        for (String name : files) {
            File src = new File(name);
            if (!src.isFile()) {
                System.out.println("loadjava: error: file not found: " + name);
                errors++;
                continue;
            }
            try {
                Files.createDirectories(schema.toPath());
                Files.copy(src.toPath(), new File(schema, src.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                File grantFile = new File(schema, src.getName() + ".grant");
                if (grants != null) {
                    Files.writeString(grantFile.toPath(), grants);
                } else {
                    Files.deleteIfExists(grantFile.toPath());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.out.println("loadjava: loaded " + src.getName() + " into " + schema.getName()
                    + (grants == null ? "" : ", execute granted to " + grants));
            loaded++;
        }
        System.out.println("loadjava: " + loaded + " loaded, " + errors + " errors");
    }

    /**
     * Splits the command line into options and file names and returns the schema folder: the
     * -schema value, else the user of -u user/password@database, in upper case.
     */
    static File parse(String tool, String[] args, Map<String, String> opts, List<String> files) {
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("-")) {
                files.add(args[i]);
            } else if (VALUED.contains(args[i]) && i + 1 < args.length) {
                opts.put(args[i], args[++i]);
            } else {
                opts.put(args[i], null);
            }
        }
        String user = opts.get("-u");
        if (user == null || user.isEmpty()) {
            throw new IllegalArgumentException(tool + ": -u user/password@database is required");
        }
        String owner = opts.get("-schema") != null ? opts.get("-schema") : user.split("[/@]")[0];
        String store = System.getProperty("loadjava.store",
                new File(System.getProperty("java.io.tmpdir"), "loadjava-store").getPath());
        File schema = new File(store, owner.toUpperCase());
        System.out.println(tool + ": schema " + schema + ", options " + opts.keySet());
        return schema;
    }
}
