/*
 * A section item with no data: any two instances are equal, share one fixed hash and print the
 * same name.
 */
package com.bellavia;

public final class JoinNowButton extends SectionObject {
    public static final JoinNowButton INSTANCE = new JoinNowButton();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof JoinNowButton);
    }

    public final int hashCode() {
        return -153292912;
    }

    public final String toString() {
        return "JoinNowButton";
    }
}
