/*
 * Immutable pairing of a list entry with its integer position, with no range check on the index.
 */
package com.bellavia;

public final class IndexedValue2 {
    public final ListEntry item;
    public final int index;

    public IndexedValue2(ListEntry value, int index) {

        this.index = index;
        this.item = value;
    }
}
