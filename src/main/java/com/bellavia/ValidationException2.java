/*
 * Checked exception created with no message or cause.
 */
package com.bellavia;

public final class ValidationException2
        extends Exception
{
    public ValidationException2() {}
}
