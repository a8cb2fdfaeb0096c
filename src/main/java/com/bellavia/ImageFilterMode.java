/*
 * Enumerates six image filter modes, from NONE through UNKNOWN.
 */
package com.bellavia;

public enum ImageFilterMode {
   NONE,
   ADD,
   INVERT,
   LUMA,
   LUMA_INVERTED,
   UNKNOWN;
}
