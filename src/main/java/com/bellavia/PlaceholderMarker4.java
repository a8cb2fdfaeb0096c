/*
 * Marker implementation with no members of its own.
 */
package com.bellavia;

public final class PlaceholderMarker4 implements Marker {
}
