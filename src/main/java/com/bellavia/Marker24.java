/*
 * Empty marker interface with no members or behavior.
 */
package com.bellavia;

public interface Marker24 {}
