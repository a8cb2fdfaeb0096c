/*
 * Holds an immutable pair of ints named position and remaining.
 */
package com.bellavia;

public final class IntPair2 {
    public final int position;
    public final int remaining;

    public IntPair2(int position, int remaining) {
        this.position = position;
        this.remaining = remaining;
    }
}
