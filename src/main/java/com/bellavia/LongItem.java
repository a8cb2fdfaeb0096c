/*
 * Wraps a long as a TypedItem with value equality; toValue boxes the long into a JsonString.
 */
package com.bellavia;

public final class LongItem extends TypedItem {
    public final long item;

    public LongItem(long item) {
        this.item = item;
    }

    @Override
    public final JsonString toValue() {
        return new JsonString(Long.valueOf(this.item));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongItem)) {
            return false;
        }
        return this.item == ((LongItem) obj).item;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR, so equal items hash alike.
        return Long.hashCode(this.item);
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.concatLongWithStrings("Long(item=", ")", this.item);
    }
}
