/*
 * Single-method test on a primitive int, with no boxing to Integer.
 */
package com.bellavia;

public interface IntPredicate {
    boolean accept(int value);
}
