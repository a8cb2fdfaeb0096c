/*
 * Wraps a SparseBooleanArray, adding a bounds-checked key lookup by index and passing equality and
 * hashing on to the array.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import android.util.SparseBooleanArray;

public final class SparseBooleanSet {
    public final SparseBooleanArray flags;

    public SparseBooleanSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public final int keyAt(int index) {
        SparseBooleanArray flags = this.flags;
        // An index below 0 or at or past size makes Preconditions throw IndexOutOfBoundsException
        // before the array is read.
        Preconditions.checkElementIndex(index, flags.size());
        return flags.keyAt(index);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Only another SparseBooleanSet can be equal, and only when the two wrapped arrays are
        // equal.
        return other instanceof SparseBooleanSet ? this.flags.equals(((SparseBooleanSet)other).flags) : false;
    }

    @Override
    public int hashCode() {
        return this.flags.hashCode();
    }
}
