/*
 * Single-method function that maps one double to another double.
 */
package com.bellavia;

public interface DoubleMapper {
   double map(double value);
}
