/*
 * Empty abstract class that gives its subclasses no fields or methods.
 */
package com.bellavia;

public abstract class BaseMarker7 {
}
