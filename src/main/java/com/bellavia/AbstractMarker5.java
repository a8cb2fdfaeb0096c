/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.bellavia;

public abstract class AbstractMarker5 {}
