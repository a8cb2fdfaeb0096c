/*
 * Singleton UI-state marker: any two DescriptionType objects are equal, all share one constant
 * hash, and toString prints "Description", so INSTANCE can stand for every use.
 */
package com.bellavia;

public final class DescriptionType extends AbstractUiState {

    public static final DescriptionType INSTANCE = new DescriptionType();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DescriptionType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1992512426;
    }

    @Override
    public final String toString() {
        return "Description";
    }
}
