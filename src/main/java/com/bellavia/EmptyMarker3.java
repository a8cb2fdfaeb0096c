/*
 * Empty final class with no fields or methods, usable only as a type.
 */
package com.bellavia;

public final class EmptyMarker3 {}
