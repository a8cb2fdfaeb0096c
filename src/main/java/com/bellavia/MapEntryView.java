/*
 * Presents an ImmutableMapEntrySet's flat entries array as a list of key/value entries, and its
 * size is the set's count.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryView extends ImmutableList {
    public final ImmutableMapEntrySet table;

    public MapEntryView(ImmutableMapEntrySet table) {
        this.table = table;
    }

    @Override
    public final Object get(int i) {
        ImmutableMapEntrySet immutableMapEntrySet = this.table;
        // The index is checked against count, not against the array length; for example i=2 reads
        // the key from objArr[4] and the value from objArr[5].
        Preconditions.checkElementIndex(i, immutableMapEntrySet.count);
        Object[] objArr = immutableMapEntrySet.entries;
        int i2 = i * 2;
        Object obj = objArr[i2];
        // A null key or value in either slot throws NullPointerException instead of producing an
        // entry.
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.table.count;
    }
}
