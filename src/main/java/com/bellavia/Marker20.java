/*
 * Empty marker interface with no members, usable only as a type tag.
 */
package com.bellavia;

public interface Marker20 {}
