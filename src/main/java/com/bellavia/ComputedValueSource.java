/*
 * Single-method interface that derives an Object from a ReadOnlyMap.
 */
package com.bellavia;

public interface ComputedValueSource {
    Object map(final ReadOnlyMap readOnlyMap);
}
