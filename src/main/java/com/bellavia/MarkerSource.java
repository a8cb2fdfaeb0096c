/*
 * Marker interface that adds no members to BaseSource; it only narrows the type.
 */
package com.bellavia;

public interface MarkerSource extends BaseSource {
}
