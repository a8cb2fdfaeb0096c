package com.bellavia;

/**
 * Has no members; used only as a type.
 * Empty abstract base with no members of its own.
 */
public abstract class AbstractMarker {
}
