/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package com.bellavia;

public interface Marker19 {
}
