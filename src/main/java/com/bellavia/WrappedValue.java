package com.bellavia;

/**
 * Holds one value (EmptyValue2 wraps a fresh Object as its EMPTY marker).
 */
public abstract class WrappedValue {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
