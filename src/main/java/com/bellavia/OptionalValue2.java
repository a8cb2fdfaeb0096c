/*
 * Holds a value or nothing. The one-argument constructor rejects null with NullPointerException,
 * the no-argument one builds an empty holder, and getValue throws NoSuchElementException when
 * empty, so check isPresent first.
 */
package com.bellavia;

import java.util.NoSuchElementException;

public final class OptionalValue2 {
    public final Object value;

    public OptionalValue2(Object value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public OptionalValue2() {
        this.value = null;
    }

    public final Object getValue() {
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return value != null;
    }
}
