/*
 * Stateless section item with a shared INSTANCE. Every AddCodeButtonItem equals every other, the
 * hash code is a fixed constant, and toString returns a fixed label.
 */
package com.bellavia;

public final class AddCodeButtonItem extends SectionObject {
    public static final AddCodeButtonItem INSTANCE = new AddCodeButtonItem();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddCodeButtonItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 573966676;
    }

    @Override
    public final String toString() {
        return "AddCodeButton";
    }
}
