/*
 * Interface with no methods, usable only as a type marker.
 */
package com.bellavia;

public interface PlaceholderMarker2 {}
