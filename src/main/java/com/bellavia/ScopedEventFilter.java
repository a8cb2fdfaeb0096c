/*
 * Marker subtype of EventFilter that adds no members of its own.
 */
package com.bellavia;

public interface ScopedEventFilter extends EventFilter {
}
