/*
 * Value type wrapping one string, which toString returns unchanged, null included.
 */
package com.bellavia;

public abstract class StringValue2 implements ValueType {
    public final String value;

    public StringValue2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
