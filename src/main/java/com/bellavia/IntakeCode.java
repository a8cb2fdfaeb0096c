/*
 * Value type wrapping an int code. Two instances are equal exactly when their codes match, and
 * hashCode derives from the same int, so the two methods agree.
 */
package com.bellavia;

public final class IntakeCode extends IconButtonKt {
    public final int code;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntakeCode)) {
            return false;
        }
        IntakeCode that = (IntakeCode) other;
        return code == that.code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(code);
    }

    @Override
    public final String toString() {
        return HashUtils.concat(code, "intake-code-");
    }

    public IntakeCode(int code) {
        this.code = code;
    }
}
