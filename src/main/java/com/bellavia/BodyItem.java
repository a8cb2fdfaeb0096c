/*
 * Stateless singleton CardColumn variant: equality is by type alone, the hash code is a constant,
 * and toString reports Body.
 */
package com.bellavia;

public final class BodyItem extends CardColumn {
    public static final BodyItem INSTANCE = new BodyItem();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BodyItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1535022046;
    }

    @Override
    public final String toString() {
        return "Body";
    }
}
