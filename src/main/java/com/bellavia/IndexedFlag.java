/*
 * Immutable value pairing an int index with a boolean, with EMPTY as the (0, false) instance.
 */
package com.bellavia;

public final class IndexedFlag {
    public static final IndexedFlag EMPTY = new IndexedFlag(0, false);
    public final int index;
    public final boolean enabled;

    public IndexedFlag(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual = false;
        if (this == obj) {
            areEqual = true;
        } else if (obj != null && IndexedFlag.class == obj.getClass()) {
            IndexedFlag other = (IndexedFlag) obj;
            if (this.index == other.index && this.enabled == other.enabled) {
                areEqual = true;
            }
        }

        return areEqual;
    }

    public final int hashCode() {
        // Doubles the index and adds 1 when enabled, so (3, true) hashes to 7 and (3, false)
        // hashes to 6.
        return (this.index << 1) + (this.enabled ? 1 : 0);
    }
}
