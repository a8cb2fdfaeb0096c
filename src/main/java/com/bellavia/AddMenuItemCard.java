/*
 * Stateless singleton section marker: any two AddMenuItemCard instances are equal, the hash code
 * is a constant, and toString returns the class name.
 */
package com.bellavia;

public final class AddMenuItemCard extends SectionObject {
    public static final AddMenuItemCard INSTANCE = new AddMenuItemCard();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // There is no state to compare, so the type check alone decides equality.
        if (!(obj instanceof AddMenuItemCard)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1259374369;
    }

    @Override
    public final String toString() {
        return "AddMenuItemCard";
    }
}
