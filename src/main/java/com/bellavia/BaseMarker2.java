/*
 * Declares an empty abstract class with no members of its own.
 */
package com.bellavia;

public abstract class BaseMarker2 {
}
