/*
 * Holds the shared state for the load and drop tasks: attribute values stored by setters, and
 * three TreeMaps for options, files and grants. Each map is keyed by its own counter starting at
 * zero, so iterating a map returns its entries in the order they were added. Setters only record
 * strings; the subclasses decide in execute which values become command-line flags. The thin and
 * oci settings are checked against each other as soon as either one is set.
 */
package org.apache.tools.ant.taskdefs.optional.oraclejava;

import java.io.File;
import java.util.TreeMap;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

public class oraclejavaBase extends Task {


    protected TreeMap files = new TreeMap(); //files to load
    protected TreeMap args = new TreeMap(); //arguments
    protected TreeMap grants = new TreeMap(); //grants info

    /**
     * These are the next keys for files, args and grants respectively; each is incremented after
     * every put, so keys never repeat.
     */
    protected int loadFileCnt = 0;
    protected int argCnt = 0;
    protected int grantCnt = 0;

    protected boolean isGrants = false;

    protected String definer = null;
    protected String encoding = null;
    protected String force = null;
    protected String fileOut = null;
    protected String noverify = null;
    protected String oci8 = null;
    protected String resolve = null;
    protected String resolver = null;
    protected String schema = null;
    protected String synonym = null;
    protected String thin = null;
    protected String time = null;
    protected String tableschema = null;
    protected String user = null;
    protected String verbose = null;
    protected String loadFile = null;
    protected String debug = null;
    protected String noserverside = null;
    protected String jarasresource = null;
    protected String unresolvedok = null;
    protected String stdOut = null;

// These two variables enforce mutual exclusivity of -thin and -oci8 flags
    protected boolean isOci = false;
    protected boolean isThin = false;


    /**
     * Expands a nested file set into paths built from its base directory, the file.separator
     * system property (or "/" if unset) and each included relative path. Each path is queued after
     * any files already added.
     */
    public void addConfiguredFileSet(FileSet fs){

        DirectoryScanner scanner = fs.getDirectoryScanner(getProject());
        File fromDir = fs.getDir(getProject());
        // Points the scanner at the set's directory before asking for the included files, which
        // are returned relative to that base.
        scanner.setBasedir(fromDir);
        String[] srcFiles = scanner.getIncludedFiles();
        for(int i = 0; i < srcFiles.length; i++){
            files.put(new Integer(loadFileCnt) , fromDir + System.getProperty("file.separator", "/") + srcFiles[i]);
            loadFileCnt++;
        }
    }

    /**
     * execute calls this to append one command-line token; a flag with a value needs two calls,
     * with the flag first.
     */
    public void addArg(String thisArg) {
        args.put(new Integer(argCnt), thisArg);
        argCnt++;
    }

    /**
     * Adds one file path directly, sharing the counter with file sets so all paths keep their
     * combined order.
     */
    public void addFile(String thisFile) {
        files.put(new Integer(loadFileCnt), thisFile);
        loadFileCnt++;
    }

    public void setDefiner(String thisArg) {
      definer = thisArg;
    }

    public void setEncoding(String thisArg) {
      encoding = thisArg;
    }

    public void setForce(String thisArg) {
      force = thisArg;
    }

    public void setNoverify(String thisArg) {
      noverify = thisArg;
    }

    /**
     * The conflict check fires on the second of setThin and setOci8 or setOci, whatever the
     * values. For example, thin="no" with oci8="yes" still throws, because isThin and isOci record
     * that the attribute was given, not that it is on.
     */
    public void setOci8(String thisArg) {
      oci8 = thisArg;
        isOci = true;
        if (isThin)
            throw new BuildException("You Cannot Specify -thin and -oci8. They are mutually exclusive. (Choose one or the other)");
    }

    /**
     * Alias that sets the same oci8 field and runs the same conflict check as setOci8.
     */
    public void setOci(String thisArg) {
        oci8 = thisArg;
        isOci = true;
        if (isThin)
            throw new BuildException("You Cannot Specify -thin and -oci8. They are mutually exclusive. (Choose one or the other)");
    }

    public void setResolve(String thisArg) {
      resolve = thisArg;
    }

    public void setResolver(String thisArg) {
      resolver = thisArg;
    }

    public void setSchema(String thisArg) {
      schema = thisArg;
    }

    public void setSynonym(String thisArg) {
      synonym = thisArg;
    }

    /**
     * Mirror of the check in setOci8: it fails if either oci attribute was already set.
     */
    public void setThin(String thisArg) {
      thin = thisArg;
        isThin = true;
        if (isOci)
            throw new BuildException("You Cannot Specify -thin and -oci8. They are mutually exclusive. (Choose one or the other)");
    }

    public void setTableschema(String thisArg) {
      tableschema = thisArg;
    }

    public void setUser(String thisArg) {
      user = thisArg;
    }

    public void setVerbose(String thisArg) {
      verbose = thisArg;
    }

    public void setDebug(String thisArg) {
      debug = thisArg;
    }

    public void setNoserverside(String thisArg) {
      noserverside = thisArg;
    }

    public void setJarasresource(String thisArg) {
      jarasresource = thisArg;
    }

    public void setFileOut(String thisArg) {
      fileOut = thisArg;
    }

    public void setStdOut(String thisArg) {
        stdOut = thisArg;
    }

    public void setTime(String thisArg) {
        time = thisArg;
    }

    public void setUnresolvedok(String thisArg) {
        unresolvedok = thisArg;
    }

}
