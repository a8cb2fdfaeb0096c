/*
 * Read-only view over a range of another ReadOnlyList that shifts indexes by an offset instead of
 * copying elements. A nested subList builds a new view on the same source with the offsets added
 * together, so a view never wraps another SubList.
 */
package com.bellavia;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation;

import java.util.List;

import kotlin.collections.AbstractList;

public final class SubList extends AbstractList implements ReadOnlyList {
    public final int offset;
    public final ReadOnlyList source;
    public final int size;

    public SubList(ReadOnlyList source, int fromIndex, int toIndex) {
        this.source = source;
        this.offset = fromIndex;
        // The range is checked against the source's size before the size is computed. For example,
        // fromIndex 2 and toIndex 5 give a size of 3, and an invalid range throws.
        ListImplementation.checkRangeIndexes$runtime_release(fromIndex, toIndex, source.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        ListImplementation.checkElementIndex$runtime_release(index, this.size);
        // The bounds check uses this view's size, not the source's. With offset 2, get(1) reads
        // source index 3.
        return this.source.get(index + this.offset);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ListImplementation.checkRangeIndexes$runtime_release(fromIndex, toIndex, this.size);
        ReadOnlyList readOnlyList = this.source;
        int offset = this.offset;
        // With offset 2, subList(1, 3) gives a view over source indexes 3 up to 5 (exclusive).
        return new SubList(readOnlyList, fromIndex + offset, toIndex + offset);
    }
}
