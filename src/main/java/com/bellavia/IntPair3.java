/*
 * Immutable holder for two int values set once in the constructor.
 */
package com.bellavia;

public final class IntPair3 {

    public final int first;

    public final int second;

    public IntPair3(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
