/*
 * Declares an empty interface that adds no methods.
 */
package com.bellavia;

public interface ChipotleTopAppBarScope {
}
