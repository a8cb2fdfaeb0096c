/*
 * Holds one TypedEntry slot per EntryType constant, indexed by ordinal, so a lookup is a single
 * array read.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.Arrays;

public final class EnumKeyedArray implements Serializable {
    public static final int TYPE_COUNT = EntryType.values().length;
    public final TypedEntry[] entries;

    public EnumKeyedArray() {
        // Slots stay null until set.
        this.entries = new TypedEntry[TYPE_COUNT];
    }

    public final TypedEntry get(EntryType entryType) {
        return this.entries[entryType.ordinal()];
    }

    /**
     * The slot array is copied, so later writes to one array do not reach the other. The entries
     * themselves are shared.
     */
    public EnumKeyedArray(EnumKeyedArray enumKeyedArray) {
        TypedEntry[] sourceEntries = enumKeyedArray.entries;
        this.entries = Arrays.copyOf(sourceEntries, sourceEntries.length);
    }
}
