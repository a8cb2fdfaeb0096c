/*
 * An empty abstract base class with no fields or methods, usable only through subclasses.
 */
package com.bellavia;

public abstract class AbstractMarker2 {
}
