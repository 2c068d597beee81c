/*
 * Stand-in for Oracle's dropjava tool, which drops loaded Java files from a schema of an Oracle
 * database. Works on the folder-per-schema store that the LoadJavaMain stand-in fills: removes
 * each named file (by its file name) and its grant record from the schema, reports each one the
 * schema does not hold, and prints what it did. It never exits the JVM.
 */
package oracle.aurora.server.tools.loadjava;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DropJavaMain {

    public static void main(String[] args) {
        Map<String, String> opts = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        File schema = LoadJavaMain.parse("dropjava", args, opts, files);
        int dropped = 0;
        int errors = 0;
        for (String name : files) {
            String object = new File(name).getName();
            if (new File(schema, object).delete()) {
                new File(schema, object + ".grant").delete();
                System.out.println("dropjava: dropped " + object + " from " + schema.getName());
                dropped++;
            } else {
                System.out.println("dropjava: error: " + object + " not found in " + schema.getName());
                errors++;
            }
        }
        System.out.println("dropjava: " + dropped + " dropped, " + errors + " errors");
    }
}
