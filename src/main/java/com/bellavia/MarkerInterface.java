package com.bellavia;

/**
 * Declares an empty interface with no methods for types to implement.
 */
public interface MarkerInterface {
}
