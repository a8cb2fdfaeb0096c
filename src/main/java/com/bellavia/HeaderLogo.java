/*
 * Defines a singleton SectionObject in which every HeaderLogo equals every other, with a fixed
 * hash and the class name as its text.
 */
package com.bellavia;

public final class HeaderLogo extends SectionObject {
    public static final HeaderLogo INSTANCE = new HeaderLogo();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderLogo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1390384769;
    }

    public final String toString() {
        return "HeaderLogo";
    }
}
