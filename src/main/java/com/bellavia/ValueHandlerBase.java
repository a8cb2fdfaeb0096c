package com.bellavia;

/**
 * Base of the value handlers (DefaultBase); it holds the value its subclass passes up, which may be
 * null.
 */
public abstract class ValueHandlerBase {
    public final Object value;

    protected ValueHandlerBase(Object value) {
        this.value = value;
    }
}
