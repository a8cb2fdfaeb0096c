/*
 * Singleton UI state: every HeaderItem equals every other, hashCode is a fixed constant and
 * toString is "Header", so INSTANCE can stand for all of them.
 */
package com.bellavia;

public final class HeaderItem extends AbstractUiState {
    public static final HeaderItem INSTANCE = new HeaderItem();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof HeaderItem) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -1867284961;
    }

    @Override
    public final String toString() {
        return "Header";
    }
}
