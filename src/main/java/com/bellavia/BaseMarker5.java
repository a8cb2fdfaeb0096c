/*
 * An empty abstract class with no members, so subclasses get no state or behavior from it.
 */
package com.bellavia;

public abstract class BaseMarker5 {
}
