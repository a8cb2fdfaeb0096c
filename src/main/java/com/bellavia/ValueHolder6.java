/*
 * Abstract base that keeps one int, fixed at construction, for subclasses.
 */
package com.bellavia;

public abstract class ValueHolder6 {
    public final int value;

    public ValueHolder6(int value) {
        this.value = value;
    }
}
