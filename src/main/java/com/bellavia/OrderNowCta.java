/*
 * A single shared marker value. Every OrderNowCta equals every other one, all of them share one
 * constant hash, toString gives the class name, and instance holds the object created when the
 * class loads.
 */
package com.bellavia;

public final class OrderNowCta extends SectionObject {

    public static final OrderNowCta instance;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderNowCta)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1433808310;
    }

    public final String toString() {
        return "OrderNowCta";
    }

    static {
        instance = new OrderNowCta();
    }
}
