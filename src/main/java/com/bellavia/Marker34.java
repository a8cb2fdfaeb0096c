/*
 * Empty marker interface with no members.
 */
package com.bellavia;

public interface Marker34 {}
