/*
 * Immutable pair of int values fixed at construction.
 */
package com.bellavia;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
