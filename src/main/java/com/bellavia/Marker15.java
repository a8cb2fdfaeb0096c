/*
 * An empty interface that types can implement as a marker.
 */
package com.bellavia;

public interface Marker15 {}
