package org.apache.tools.analyzer;

/**
 * Raised when the decompiler or the loader cannot go on; carries an error code or a message.
 */
public class DecompilerException extends Exception
{
    public int code;

    public DecompilerException(int code)
    {
        super("error " + code);
        this.code = code;
    }

    public DecompilerException(String msg)
    {
        super(msg);
    }

    public String toString()
    {
        return "DecompilerException: " + getMessage();
    }
}
