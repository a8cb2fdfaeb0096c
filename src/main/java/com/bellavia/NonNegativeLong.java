/*
 * Wraps a long that must be zero or more; a negative value makes Preconditions throw
 * IllegalArgumentException, and zero has a shared instance.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

public final class NonNegativeLong {
    public static final NonNegativeLong zero = new NonNegativeLong(0L);
    public final long value;

    public NonNegativeLong(long value) {
        Preconditions.checkArgument(value >= 0L);
        this.value = value;
    }
}
