/*
 * Stateless UI-state singleton: every TitleDestination equals every other, all share one constant
 * hash code, and each prints as Title.
 */
package com.bellavia;

public final class TitleDestination
extends AbstractUiState {
    public static final TitleDestination INSTANCE = new TitleDestination();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // No fields exist to compare, so the type check alone decides equality.
        if (!(object instanceof TitleDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -783546677;
    }

    @Override
    public final String toString() {
        return "Title";
    }
}
