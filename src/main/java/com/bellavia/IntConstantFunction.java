/*
 * Replaces any Integer input with the fixed value; a non-Integer input fails the cast with
 * ClassCastException.
 */
package com.bellavia;

public final class IntConstantFunction implements ValueMapper {
    public final int value;

    public IntConstantFunction(int value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object originalValue) {
        Integer num = (Integer) originalValue;
        return Integer.valueOf(this.value);
    }
}
