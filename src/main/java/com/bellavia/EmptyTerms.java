/*
 * A stateless singleton section whose instances all compare equal, share one constant hash code
 * and print as an empty string, so INSTANCE can stand in for any of them.
 */
package com.bellavia;

public final class EmptyTerms extends SectionObject {

    public static final EmptyTerms INSTANCE = new EmptyTerms();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyTerms)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "";
    }

    @Override
    public final int hashCode() {
        return 1297825508;
    }
}
