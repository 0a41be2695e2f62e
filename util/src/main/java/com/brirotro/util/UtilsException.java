package com.brirotro.util;

/**
 * Checked error of the utility classes, carrying a message that says what failed.
 */
public class UtilsException extends Exception
{
    static final long serialVersionUID = -6084290155239176830L;

    public UtilsException(String message)
    {
        super(message);
    }
}
