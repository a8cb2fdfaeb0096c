/*
 * A LoadState subclass that only passes its boolean to the superclass constructor.
 */
package com.bellavia;

public final class BooleanBox extends LoadState {
    public BooleanBox(boolean value) {
        super(value);
    }
}
