/*
 * Singleton UI state: any two Title instances are equal, the hash code is fixed, and toString
 * returns the class name.
 */
package com.bellavia;

public final class Title extends AbstractUiState {
    public static final Title INSTANCE = new Title();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Title);
    }

    @Override
    public final int hashCode() {
        return -1651715892;
    }

    @Override
    public final String toString() {
        return "Title";
    }
}
