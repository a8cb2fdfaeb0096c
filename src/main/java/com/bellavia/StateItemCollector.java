/*
 * Joins ValueHolder and ItemCollector into one type that adds no members of its own.
 */
package com.bellavia;

public interface StateItemCollector extends ValueHolder, ItemCollector {
}
