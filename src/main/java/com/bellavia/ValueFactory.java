/*
 * Creates a TypeIdResolver value for a property, given an evaluator context.
 */
package com.bellavia;

public interface ValueFactory {
   TypeIdResolver createValue(Evaluator context, PropertyHandle property);
}
