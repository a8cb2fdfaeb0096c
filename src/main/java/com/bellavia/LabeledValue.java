/*
 * Immutable Result2 holding a value with a label and a detail string; the constructor takes the
 * value first.
 */
package com.bellavia;

public final class LabeledValue extends Result2 {

    public final String label;
    public final String detail;
    public final Object value;

    public LabeledValue(Object value, String label, String detail) {
        this.label = label;
        this.detail = detail;
        this.value = value;
    }

}
