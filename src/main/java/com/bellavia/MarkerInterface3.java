/*
 * Adds no members to ComponentMarker and only declares a narrower subtype.
 */
package com.bellavia;

public interface MarkerInterface3 extends ComponentMarker {
}
