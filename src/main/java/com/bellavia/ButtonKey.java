/*
 * Singleton section key named Button; every ButtonKey equals every other and all share one fixed
 * hash code.
 */
package com.bellavia;

public final class ButtonKey extends SectionObject {
    public static final ButtonKey INSTANCE = new ButtonKey();

    public boolean equals(Object other) {
        return this == other || (other instanceof ButtonKey);
    }

    public int hashCode() {
        return -1179519800;
    }

    public String toString() {
        return "Button";
    }
}
