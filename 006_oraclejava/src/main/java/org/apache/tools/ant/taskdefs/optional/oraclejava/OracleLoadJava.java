/*
 * Builds and runs the Oracle loadjava command line, the load counterpart of the drop task. Ant
 * calls the inherited setters, addConfiguredFileSet, and addConfiguredGrant for each nested grant
 * before execute runs. execute turns each set attribute into flags through addArg. It then places
 * the options, an optional -grant pair and the file names, in that order, into the array passed to
 * LoadJavaMain.main. Flag attributes take effect only for "on" or "yes", compared ignoring case.
 */
package org.apache.tools.ant.taskdefs.optional.oraclejava;

import java.util.Iterator;

import oracle.aurora.server.tools.loadjava.LoadJavaMain;

import org.apache.tools.ant.BuildException;

public class OracleLoadJava extends oraclejavaBase{

  /**
   * Options are appended in the order they are tested here, so loadjava receives them in this
   * order whatever their order in the build file.
   */
  public void execute() throws BuildException {

    // -definer
    if (definer != null && (definer.equalsIgnoreCase("on") ||  definer.equalsIgnoreCase("yes"))) {
        addArg("-definer");
    }

    // thin
    if (thin != null && (thin.equalsIgnoreCase("on") ||  thin.equalsIgnoreCase("yes"))) {
      addArg("-thin");
    }

      // -u
      if (user != null) {
        addArg("-u");addArg(user);
      }

      // -debug
      if (debug != null && (debug.equalsIgnoreCase("on") ||  debug.equalsIgnoreCase("yes"))) {
        addArg("-debug");
      }


      // -encoding
      if (encoding != null) {
        addArg("-encoding");addArg(encoding);
      }


      // -fileout
      if (fileOut != null) {
        addArg("-fileout");addArg(fileOut);
      }


      //-- force
      if (force != null && (force.equalsIgnoreCase("on") ||  force.equalsIgnoreCase("yes"))) {
        addArg("-force");
      }


      // jarasresource
      if (jarasresource != null && (jarasresource.equalsIgnoreCase("on") ||  jarasresource.equalsIgnoreCase("yes"))) {
        addArg("-jarasresource");
      }


      // noverify
      if (noverify != null && (noverify.equalsIgnoreCase("on") ||  noverify.equalsIgnoreCase("yes"))) {
          addArg("-noverify");
      }


      // verbose
      if (verbose != null && (verbose.equalsIgnoreCase("on") ||  verbose.equalsIgnoreCase("yes"))) {
        addArg("-verbose");
      }

      // noserverside
      if (noserverside != null && (noserverside.equalsIgnoreCase("on") ||  noserverside.equalsIgnoreCase("yes"))) {
        addArg("-noserverside");
      }

      // oci8
      if (oci8 != null && (oci8.equalsIgnoreCase("on") ||  oci8.equalsIgnoreCase("yes"))) {
        addArg("-oci8");
      }

      // -resolver
      if (resolver != null) {
        addArg("-resolver");addArg(resolver);
      }

      // -schema
      if (schema != null) {
        addArg("-schema");addArg(schema);
      }

      //-stdout
      if (stdOut != null && (stdOut.equalsIgnoreCase("on") ||  stdOut.equalsIgnoreCase("yes"))) {
          addArg("-stdout");
      }

      // synonym
      if (synonym != null && (synonym.equalsIgnoreCase("on") ||  synonym.equalsIgnoreCase("yes"))) {
          addArg("-synonym");
      }

      // unresolvedok
      if (unresolvedok != null && (unresolvedok.equalsIgnoreCase("on") ||  unresolvedok.equalsIgnoreCase("yes"))) {
          addArg("-unresolvedok");
      }

      // -tableschema
      if (tableschema != null)  {
        addArg("-tableschema");addArg(tableschema);
      }

    // time
    if (time != null && (time.equalsIgnoreCase("on") || time.equalsIgnoreCase("yes"))) {
        addArg("-time");
    }

    // resolve
    if (resolve != null) {
        // The resolve attribute chooses between two flags: "IMMEDIATE" gives -andresolve, "ON" or
        // "YES" gives -resolve, and any other value adds neither.
        if (resolve.equalsIgnoreCase("IMMEDIATE"))
            addArg("-andresolve");
        else
            if (resolve.equalsIgnoreCase("ON") || resolve.equalsIgnoreCase("YES"))
                addArg("-resolve");
    }

      // Reserves two slots for the -grant flag and its comma-joined value. isGrants becomes true
      // only once addConfiguredGrant has run, so the grant map is then non-empty.
      int grantArgCount = 0;
      if (isGrants) grantArgCount = 2;

      // For example, 5 options, 3 files and at least one grant give an array of 5 + 3 + 2 = 10
      // entries, filled exactly by the loops below.
      String[] argsArray = new String[files.size() + args.size() + grantArgCount];

      System.out.println("" + argsArray.length + " arguments.");

      int cnt = 0;

      // place the -arguments into array
      for(Iterator e = args.values().iterator(); e.hasNext();){
          String arg = e.next().toString();
          argsArray[cnt] = arg;
          cnt++;
          System.out.println(arg);
      }

    if (isGrants) {
        StringBuffer grantList = new StringBuffer();
        for (Iterator e = grants.values().iterator(); e.hasNext(); ) {
            String grnt = e.next().toString();
            grantList.append(grnt);
            grantList.append(",");
        }
        // Each grant name is followed by a comma, so dropping the last character leaves a list
        // such as "A,B" for grants A and B.
        grantList.deleteCharAt(grantList.length()-1);
        System.out.println("-grant");
        System.out.println(grantList.toString());
        argsArray[cnt] = "-grant";
        cnt++;

        argsArray[cnt] = grantList.toString();
        cnt++;
    }

      //place file names into the array
      for(Iterator e = files.values().iterator(); e.hasNext();){
            String fileName = e.next().toString();
            argsArray[cnt] = fileName;
            cnt++;
            System.out.println(fileName);
      }

      LoadJavaMain.main(argsArray);

  }


    /**
     * Stores the grant's name under the next counter value, so grants keep their build-file order,
     * and enables the -grant pair in execute.
     */
    public void addConfiguredGrant(Grant grant) {
        grants.put(new Integer(grantCnt), grant.getName());
        grantCnt++;
        isGrants = true;
        System.out.println("Grant Added:" + grant.getName());
    }


}
