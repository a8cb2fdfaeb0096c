/*
 * Single-method predicate interface that decides whether one Event2 is accepted.
 */
package com.bellavia;

public interface EventFilter {
    boolean accepts(Event2 event);
}
