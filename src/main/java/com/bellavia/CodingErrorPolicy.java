/*
 * Single-method contract turning one object into another through apply.
 */
package com.bellavia;

public interface CodingErrorPolicy {
    Object apply(Object obj);
}
