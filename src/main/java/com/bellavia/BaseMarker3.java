/*
 * Abstract base class that declares no members of its own.
 */
package com.bellavia;

public abstract class BaseMarker3 {
}
