package org.apache.tools.ant.taskdefs.optional.oraclejava;

/**
 * The nested grant element of the loadjava task: the user or role named here is granted
 * execute on the loaded classes.
 */
public class Grant {

    protected String name = null;

    public void setName(String thisName) {
        name = thisName;
    }

    public String getName() {
        return name;
    }

}
