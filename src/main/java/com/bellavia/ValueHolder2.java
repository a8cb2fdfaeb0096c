/*
 * A mutable single-slot holder for any object, starting as null.
 */
package com.bellavia;

public final class ValueHolder2 {
    public Object value;
}
