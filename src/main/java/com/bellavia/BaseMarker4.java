/*
 * Declares an empty abstract class that carries no fields, methods or behavior of its own.
 */
package com.bellavia;

public abstract class BaseMarker4 {
}
