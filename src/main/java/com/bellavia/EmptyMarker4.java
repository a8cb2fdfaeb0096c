/*
 * An empty final class with no fields or methods of its own.
 */
package com.bellavia;

public final class EmptyMarker4 {}
