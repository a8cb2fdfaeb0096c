/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.bellavia;

public abstract class AbstractMarker6 {
}
