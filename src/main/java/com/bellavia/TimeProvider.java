/*
 * Single-method source of a long timestamp; the units are set by each implementation.
 */
package com.bellavia;

public interface TimeProvider {
    long getTimestamp();
}
