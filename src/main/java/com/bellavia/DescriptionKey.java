/*
 * Declares a stateless AbstractUiState reached through INSTANCE. Any two DescriptionKey objects
 * are equal, share one fixed hash code, and print as "Description".
 */
package com.bellavia;

public final class DescriptionKey extends AbstractUiState {
    public static final DescriptionKey INSTANCE = new DescriptionKey();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DescriptionKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 553322915;
    }

    @Override
    public final String toString() {
        return "Description";
    }
}
