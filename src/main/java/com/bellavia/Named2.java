/*
 * Interface for anything that reports its name as a String.
 */
package com.bellavia;

public interface Named2 {
    String getName();
}
