/*
 * Contract that maps one value to another, with no type constraint.
 */
package com.bellavia;

public interface Transformer2 {
   Object transform(Object value);
}
