/*
 * Mutable holder for a single value, tagged with the RequestMarker interface.
 */
package com.bellavia;

public final class ValueHolder4 implements RequestMarker {
    public Object value;
}
