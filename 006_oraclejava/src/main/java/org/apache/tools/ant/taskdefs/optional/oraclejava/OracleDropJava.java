/*
 * Builds a command line for the Oracle dropjava tool from the task's attributes and file sets,
 * then runs it in the same JVM. execute appends each enabled option through addArg from
 * oraclejavaBase, in a fixed order. It then copies all options, followed by all file names, into
 * one array and passes it to DropJavaMain.main. Unlike the load task, it sends no grant list.
 */
package org.apache.tools.ant.taskdefs.optional.oraclejava;

import java.util.Iterator;

import oracle.aurora.server.tools.loadjava.DropJavaMain;

import org.apache.tools.ant.BuildException;

public class OracleDropJava extends oraclejavaBase{

  /**
   * A flag attribute takes effect only when its value is "on" or "yes", in any case; any other
   * value, including "true", adds nothing. Options with a value, such as -u and -schema, add the
   * flag and its value as two separate array entries.
   */
  public void execute() throws BuildException {


      // -u
      if (user != null) {
        addArg("-u");addArg(user);
      }

      // -jarasresource
      if (jarasresource != null && (jarasresource.equalsIgnoreCase("on") ||  jarasresource.equalsIgnoreCase("yes"))) {
        addArg("-jarasresource");
      }

      // -noserverside
      if (noserverside != null && (noserverside.equalsIgnoreCase("on") ||  noserverside.equalsIgnoreCase("yes"))) {
        addArg("-noserverside");
      }

      // -thin
      if (thin != null && (thin.equalsIgnoreCase("on") ||  thin.equalsIgnoreCase("yes"))) {
        addArg("-thin");
      }

      // -schema schema
      if (schema != null)  {
        addArg("-schema");addArg(schema);
      }

      // -oci8
      if (oci8 != null && (oci8.equalsIgnoreCase("on") ||  oci8.equalsIgnoreCase("yes"))) {
        addArg("-oci8");
      }

      //-stdout
      if (stdOut != null && (stdOut.equalsIgnoreCase("on") ||  stdOut.equalsIgnoreCase("yes"))) {
          addArg("-stdout");
      }

      // synonym
      if (synonym != null && (synonym.equalsIgnoreCase("on") ||  synonym.equalsIgnoreCase("yes"))) {
          addArg("-synonym");
      }

      // time
      if (time != null && (time.equalsIgnoreCase("on") ||  time.equalsIgnoreCase("yes"))) {
          addArg("-time");
      }

      // verbose
      if (verbose != null && (verbose.equalsIgnoreCase("on") ||  verbose.equalsIgnoreCase("yes"))) {
        addArg("-verbose");
      }

      // The array holds exactly the collected options plus the files, because grants are not
      // passed to dropjava.
      String[] argsArray = new String[files.size() + args.size()];//Not Grants for DropJava
      System.out.println("" + argsArray.length + " arguments.");

      // Options go first and file names last. Both maps are keyed by increasing counters, so
      // TreeMap iteration returns entries in insertion order.
      int cnt = 0;
      // place the -arguments into array
      for(Iterator e = args.values().iterator(); e.hasNext();){
            String arg = e.next().toString();
            argsArray[cnt] = arg;
            cnt++;
            System.out.println(arg);
      }

      //place file names into the array
      for(Iterator e = files.values().iterator(); e.hasNext();){
            String fileName = e.next().toString();
            argsArray[cnt] = fileName;
            cnt++;
            System.out.println("Load File:" + fileName);
      }

      DropJavaMain.main(argsArray);

  }


}
