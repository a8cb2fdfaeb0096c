/*
 * Mutable pair of edge states, and both are null until assigned.
 */
package com.bellavia;

public final class EdgePair {
    public EdgeState start;
    public EdgeState end;
}
