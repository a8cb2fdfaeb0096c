/*
 * Single-method mapping from one value to another.
 */
package com.bellavia;

public interface ValueMapper {
    Object apply(Object originalValue);
}
