/*
 * Value type wrapping an int kind code; equality and hashing use only kind, and toString maps 1 to
 * Touch, 2 to Keyboard and any other value to Error.
 */
package com.bellavia;

/**
 * Where an input session originated: Touch (1) or Keyboard (2).
 */
public final class InputSource {
    public final int kind;

    public InputSource(int kind) {
        this.kind = kind;
    }

    public boolean equals(Object other) {
        return other instanceof InputSource && kind == ((InputSource) other).kind;
    }

    public int hashCode() {
        return Integer.hashCode(kind);
    }

    public String toString() {
        if (kind == 1) {
            return "Touch";
        }
        if (kind == 2) {
            return "Keyboard";
        }
        return "Error";
    }
}
