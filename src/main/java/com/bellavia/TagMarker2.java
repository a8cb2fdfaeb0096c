/*
 * Empty interface with no members, usable as a type marker.
 */
package com.bellavia;

public interface TagMarker2 {
}
