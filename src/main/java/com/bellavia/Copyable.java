/*
 * Marker interface with no members of its own; it only makes implementers Cloneable.
 */
package com.bellavia;

public interface Copyable extends Cloneable {
}
