/*
 * Stateless list item with a shared INSTANCE; any two instances compare equal, share one fixed
 * hash code and print the same fixed label.
 */
package com.bellavia;

public final class EmptyExtrasTitleItem
extends SectionObject {
    public static final EmptyExtrasTitleItem INSTANCE;

    static {
        EmptyExtrasTitleItem emptyExtrasTitleItem;
        INSTANCE = emptyExtrasTitleItem = new EmptyExtrasTitleItem();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmptyExtrasTitleItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 509888173;
    }

    @Override
    public final String toString() {
        return "EmtpyExtrasTitle";
    }
}
