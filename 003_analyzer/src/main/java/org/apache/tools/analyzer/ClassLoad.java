package org.apache.tools.analyzer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import org.apache.tools.analyzer.info.ClassInfo;

/**
 * Loads the class files a user names, then links them for the reference queries. Classes they
 * refer to are looked up by name, first among the named files, then in the class path
 * directories; a class found there is loaded without its own references. A class found nowhere
 * stays a placeholder (not loaded). Jar files are not read.
 */
public class ClassLoad
{
    /** Every class, loaded or placeholder, by internal name. */
    public HashedVector classInformation = new HashedVector(true, 100, 100);

    private Vector classPath = new Vector();
    private Vector namedFiles = new Vector();
    private Vector loadedFiles = new Vector();

    /**
     * @param classPath
     *            directories separated by File.pathSeparator, searched by loadClassByName; may be
     *            null
     */
    public ClassLoad(String classPath)
    {
        if (classPath != null)
            for (String dir : classPath.split(File.pathSeparator))
                if (dir.length() > 0)
                    this.classPath.addElement(dir);
    }

    /**
     * Loads every .class file the items name (a file, or a directory with or without its
     * subdirectories), then links all classes. Returns false if one failed to load.
     */
    public boolean load(LoadItem[] items)
    {
        for (int i = 0; i < items.length; i++)
            collect(new File(items[i].name), items[i].includeSubDirs, true);
        boolean ok = true;
        for (int i = 0; i < namedFiles.size(); i++)
            if (!loadedFiles.contains(namedFiles.elementAt(i)))
                ok &= loadFile((String) namedFiles.elementAt(i), true);
        link();
        return ok;
    }

    private void collect(File f, boolean includeSubDirs, boolean top)
    {
        if (f.isDirectory() && (top || includeSubDirs)) {
            File[] list = f.listFiles();
            java.util.Arrays.sort(list);
            for (int i = 0; i < list.length; i++)
                collect(list[i], includeSubDirs, false);
        }
        else if (top || AnalyzerUtilities.fileExtension(f.getName()).equals("class"))
            namedFiles.addElement(f.getPath());
    }

    /**
     * Loads one class file; false if it was tried before. The new ClassInfo must load at once: its
     * reader is static and the next one overwrites it.
     */
    public boolean loadFile(String fullFileName, boolean loadReferenced)
    {
        if (loadedFiles.contains(fullFileName))
            return false;
        loadedFiles.addElement(fullFileName);
        FileInputStream in = null;
        try {
            in = new FileInputStream(fullFileName);
            ClassFileInputStream cfs = ClassFileInputStream.getMyDataInputStream(in);
            boolean ok = new ClassInfo(classInformation, fullFileName, cfs, this, loadReferenced).load();
            cfs.close();
            return ok;
        }
        catch (IOException e) {
            AnalyzerUtilities.alert("Cannot read " + fullFileName);
            return false;
        }
    }

    /**
     * Finds internalName ("pkg/Name") among the named files, loaded with its references, then in
     * the class path, loaded without them.
     */
    public boolean loadClassByName(String internalName)
    {
        for (int i = 0; i < namedFiles.size(); i++) {
            String file = (String) namedFiles.elementAt(i);
            if (AnalyzerUtilities.nameCompatible(file, internalName))
                return loadFile(file, true);
        }
        String fileName = AnalyzerUtilities.makeFileNameFromJavaName(internalName) + ".class";
        for (int i = 0; i < classPath.size(); i++) {
            String full = AnalyzerUtilities.makeFullName((String) classPath.elementAt(i), fileName);
            if (new File(full).isFile())
                return loadFile(full, false);
        }
        return false;
    }

    /**
     * Links the loaded classes: placeholders for what they refer to, superclasses and interfaces,
     * field types, then the fields and methods each method uses.
     */
    public void link()
    {
        AnalyzerUtilities.setUnits(classInformation);
        Vector loaded = new Vector();
        for (int i = 0; i < classInformation.size(); i++)
            if (((ClassInfo) classInformation.get(i)).loaded)
                loaded.addElement(classInformation.get(i));
        for (int i = 0; i < loaded.size(); i++)
            ((ClassInfo) loaded.elementAt(i)).addReferencedClasses();
        for (int i = 0; i < loaded.size(); i++)
            ((ClassInfo) loaded.elementAt(i)).resolveClassReferences();
        for (int i = 0; i < loaded.size(); i++) {
            ((ClassInfo) loaded.elementAt(i)).resolveFieldReferences();
            ((ClassInfo) loaded.elementAt(i)).resolveMethodReferences();
        }
    }
}
