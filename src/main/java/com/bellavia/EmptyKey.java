/*
 * Key type whose instances are all equal and all hash to 0, so INSTANCE and any other EmptyKey act
 * as one key.
 */
package com.bellavia;

public final class EmptyKey {
    public static final EmptyKey INSTANCE = new EmptyKey();

    static {
        ArrayBinarySearch.find(0);
        ArrayBinarySearch.find(1);
        ArrayBinarySearch.find(2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
