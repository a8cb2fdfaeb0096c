/*
 * Declares an empty final class with no members of its own.
 */
package com.bellavia;

public final class EmptyMarker6 {
}
