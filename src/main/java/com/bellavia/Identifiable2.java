/*
 * Declares an empty interface that has no methods to implement.
 */
package com.bellavia;

public interface Identifiable2 {
}
