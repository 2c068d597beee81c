package org.apache.tools.analyzer;

import java.util.Vector;

import org.apache.tools.analyzer.info.ClassInfo;
import org.apache.tools.analyzer.info.FieldInfo;
import org.apache.tools.analyzer.info.MethodInfo;

/**
 * Example: loads the class files and folders given (folders with their subfolders) and prints,
 * for each loaded class, what the reference queries return and its decompiled source.
 * Usage: Analyze [-cp dir:dir] file-or-folder...
 */
public class Analyze
{
    public static void main(String[] args)
    {
        // The class path option counts only when a file follows it. For example, {"-cp", "lib",
        // "A.class"} gives first = 2, one item and class path "lib". {"-cp"} alone gives first =
        // 0, and "-cp" is taken as a file name.
        int first = args.length > 1 && args[0].equals("-cp") ? 2 : 0;
        LoadItem[] items = new LoadItem[args.length - first];
        for (int i = 0; i < items.length; i++)
            items[i] = new LoadItem(args[first + i], true);
        ClassLoad loader = new ClassLoad(first == 2 ? args[1] : null);
        loader.load(items);
        HashedVector all = loader.classInformation;
        for (int i = 0; i < all.size(); i++) {
            ClassInfo c = (ClassInfo) all.get(i);
            // Placeholders stand for classes that were referred to but never found, so they have
            // no members to report.
            if (!c.loaded)
                continue;
            System.out.println(c.classType() + c.getCompleteDisplayName());
            // Each query fills a new list, so print shows only the names from that query.
            UniqueVector names = new UniqueVector();
            c.setClassesRefMe(all, names, new UniqueVector());
            print("referred to by", names);
            c.setClassesExtendMe(all, names = new UniqueVector(), new UniqueVector());
            print("extended or implemented by", names);
            c.setClassesIExtend(all, names = new UniqueVector(), new UniqueVector());
            print("extends", names);
            c.setClassesIImplement(all, names = new UniqueVector(), new UniqueVector());
            print("implements", names);
            c.setMethodsCreateMe(all, names = new UniqueVector(), new UniqueVector());
            print("created by", names);
            for (int m = 0; m < c.classMethods.size(); m++) {
                MethodInfo mi = (MethodInfo) c.classMethods.get(m);
                mi.setMethodsCallMeBoth(all, names = new UniqueVector(), new UniqueVector(), true);
                print("  " + mi.getMethodDisplayName() + " called by", names);
            }
            for (int f = 0; f < c.classFields.size(); f++) {
                FieldInfo fi = (FieldInfo) c.classFields.get(f);
                fi.setMethodsReadMe(names = new UniqueVector(), new UniqueVector());
                print("  field " + fi.getFieldDisplayName() + " read by", names);
                fi.setMethodsWriteMe(names = new UniqueVector(), new UniqueVector());
                print("  field " + fi.getFieldDisplayName() + " written by", names);
            }
            Vector source = c.decompile(null, false, false, false);
            for (int s = 0; s < source.size(); s++)
                System.out.println(source.elementAt(s));
        }
    }

    private static void print(String what, Vector names)
    {
        // An empty result prints nothing, which keeps the report to the relations that exist.
        if (names.size() > 0)
            System.out.println("  " + what + ": " + String.join(", ", names));
    }
}
