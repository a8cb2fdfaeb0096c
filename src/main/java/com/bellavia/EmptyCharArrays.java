/*
 * Holds one shared two-dimensional char array with no rows.
 */
package com.bellavia;

public final class EmptyCharArrays {
   public static final char[][] EMPTY_TABLE = new char[0][0];
}
