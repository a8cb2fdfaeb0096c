/*
 * Immutable pair of int coordinates in which each must be -1 or non-negative; UNSET uses -1 for
 * both, and instances compare, hash and print by value.
 */
package com.bellavia;

import androidx.media3.common.util.Util;
import com.google.common.base.Preconditions;

public final class IntSize {
    public static final IntSize UNSET = new IntSize(-1, -1);
    public final int x;
    public final int y;

    static {
        new IntSize(0, 0);
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public IntSize(int x, int y) {
        boolean valid = true;
        // Any coordinate below -1 leaves valid false, so (-2, 5) fails checkArgument with
        // IllegalArgumentException.
        if (!(x == -1 || x >= 0)) {
            valid = false;
        } else if (!(y == -1 || y >= 0)) {
            valid = false;
        }
        Preconditions.checkArgument(valid);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntSize)) {
            return false;
        }
        IntSize intSize = (IntSize) other;
        if (this.x == intSize.x && this.y == intSize.y) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int x = this.x;
        // Swaps the two 16-bit halves of x before the XOR with y, so x=1, y=2 gives 65536 ^ 2 =
        // 65538, while (2,1) gives 131073.
        return ((x >>> 16) | (x << 16)) ^ this.y;
    }

    @Override
    public final String toString() {
        return this.x + "x" + this.y;
    }
}
