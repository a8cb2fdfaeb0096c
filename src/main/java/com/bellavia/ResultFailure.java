/*
 * Subclass that passes all four constructor arguments unchanged to ArrayBackedBuilder.
 */
package com.bellavia;

public final class ResultFailure extends ArrayBackedBuilder
{
    public ResultFailure(boolean z, int i, Throwable th, int i2)
    {
        super(z, i, th, i2);
    }
}
