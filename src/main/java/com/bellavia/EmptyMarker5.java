/*
 * Stateless value: every instance equals every other, and all share hash code 0.
 */
package com.bellavia;

public final class EmptyMarker5 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyMarker5;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
