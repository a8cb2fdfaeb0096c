/*
 * Singleton section marker: any two SingleDigitConfettiState objects compare equal, share one
 * fixed hash code, and print as SingleDigitConfettiImage.
 */
package com.bellavia;

public final class SingleDigitConfettiState extends SectionObject {
    public static final SingleDigitConfettiState instance = new SingleDigitConfettiState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SingleDigitConfettiState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -181938900;
    }

    @Override
    public final String toString() {
        return "SingleDigitConfettiImage";
    }
}
