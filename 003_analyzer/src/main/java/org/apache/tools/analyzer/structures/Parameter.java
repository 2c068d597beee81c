package org.apache.tools.analyzer.structures;

/**
 * Holds one method parameter's local slot, type and name.
 */
public class Parameter {

    /** Parameter slot */
    public int slot;

    /** Parameter type */
    public String type;

    /** Parameter name */
    public String name;

}
