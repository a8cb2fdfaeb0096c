/*
 * Key type whose instances all equal each other and share hash code 1.
 */
package com.bellavia;

public final class NoOpKey {
    @Override
    public final boolean equals(Object other) {
        if (other instanceof NoOpKey) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }
}
