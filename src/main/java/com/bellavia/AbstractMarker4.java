/*
 * An empty abstract class; it declares no fields or methods at all.
 */
package com.bellavia;

public abstract class AbstractMarker4 {
}
