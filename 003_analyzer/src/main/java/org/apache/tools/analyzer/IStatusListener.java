package org.apache.tools.analyzer;

/**
 * Receives status messages as plain text.
 */
public interface IStatusListener
{
    /**
     * Called when status changes.
     */
    public void status(String msg);
}
