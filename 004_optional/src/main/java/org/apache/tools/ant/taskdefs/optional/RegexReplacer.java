/*
 * Rewrites files in place by applying a jregex pattern and replacement string to every file
 * included by the task's filesets and to an optional single file. The attribute setters store the
 * pattern, replacement, verbosity, DOTALL flag and file. execute walks the filesets through an
 * anonymous FileSetVisitor and then handles the single file, passing each file to process as both
 * input and output. process reads the whole file through a Replacer, closes the reader, and then
 * overwrites the same file with the result. The pattern is compiled as soon as it is set, so
 * setdotall recompiles any pattern already given.
 */
package org.apache.tools.ant.taskdefs.optional;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jregex.Pattern;
import jregex.Replacer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.apache.tools.ant.types.FileSet;

public class RegexReplacer extends MatchingTask {
    
    /**
     * Inner class, so visit() can read the enclosing task's filesets and project; subclasses
     * supply only the action taken for each file.
     */
    public abstract class FileSetVisitor {
        public abstract void visit(File source);
        
        public void visit() {
            Iterator iter=filesets.iterator();
            while (iter.hasNext()) {
                FileSet fileset=(FileSet)iter.next();
                DirectoryScanner dir=fileset.getDirectoryScanner(RegexReplacer.this.getProject());
                String[] files=dir.getIncludedFiles();
                for (int i=0;i<files.length;i++) {
                    // Included paths are relative to the scanner's base directory, so each is
                    // joined to the absolute base path; e.g. base /src and "a/B.java" give
                    // /src/a/B.java.
                    File file=new File(dir.getBasedir().getAbsolutePath()+File.separator+files[i]);
                    visit(file);
                }
            }
        }
    };
    
    public void setpattern(String pat) {
        // Compiles with whatever flags are set at this moment, starting from MULTILINE;
        // stringPattern keeps the text so a later setdotall can recompile.
        this.pattern=new Pattern(pat,flags);
        stringPattern=pat;
    }
    
    public void setreplace(String replace) {
        this.replace=replace;
    }
    
    public void setverbose(boolean v) {
        this.verbose=v;
    }
    
    public void setdotall(boolean v) {
        // Only true has an effect: false never clears DOTALL. If dotall is set before the pattern,
        // setpattern picks up the flag itself.
        if(v) {
            flags|=Pattern.DOTALL;
            if (stringPattern!=null) {
                setpattern(stringPattern);
            }
        }
    }
    
    public void setfile(File file) {
        this.sourceFile=file;
    }
    
    /**
     * Add a new fileset to the set
     */
    public void addFileset(FileSet fs) {
        filesets.add(fs);
    }
    
    /**
     * returns the filesets associated with this object
     * @return a copy of the Set containing the filesets
     */
    public Set getFileSets() {
        return new HashSet(filesets);    
    }
    
    public void process(File in,File out,Pattern pattern,String replace) {
        try {
            if (verbose) {
                System.out.println("input file : " + in.getName());
                System.out.println("output file : " + out.getName());
                System.out.println("pattern : " + pattern.toString());
                System.out.println("replacement : " + replace);
            }
            FileReader fr=new FileReader(in);
            String replacedfile;
            try {
                Replacer r=pattern.replacer(replace);
                replacedfile=r.replace(fr,-1);
            } finally {
                // The reader is drained and closed (also when the replacement fails) before the
                // output stream opens because execute passes the same file as input and output,
                // and opening FileOutputStream truncates it. Reversing these steps would replace
                // an empty file.
                fr.close();
            }
            FileOutputStream fos=new FileOutputStream(out);
            PrintWriter pw=new PrintWriter(fos);
            pw.print(replacedfile);
            pw.close();
        } catch (Exception e) {
            throw new BuildException();
        }
    }
    
    public void execute()
            throws BuildException {
        // Files from the filesets are processed first, then sourceFile, and each one is
        // overwritten with its own replaced text.
        new FileSetVisitor() {
            public void visit(File f) {
                process(f,f,pattern,replace);
            }
        }.visit();
        if (sourceFile!=null) {
            process(sourceFile,sourceFile,pattern,replace);
        }
    }
    
    private HashSet filesets=new HashSet();
    private Pattern pattern;
    private String replace;
    private File sourceFile;
    private File out;
    private boolean verbose;
    /**
     * Starts as MULTILINE; setdotall can only add to it.
     */
    private int flags=Pattern.MULTILINE;
    private String stringPattern;
}
