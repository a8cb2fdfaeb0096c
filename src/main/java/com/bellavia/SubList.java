package com.bellavia;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation;

import java.util.List;

import kotlin.collections.AbstractList;

public final class SubList extends AbstractList implements ReadOnlyList {
    public final int offset;
    public final ReadOnlyList source;
    public final int size;

    public SubList(ReadOnlyList readOnlyList, int i, int i2) {
        this.source = readOnlyList;
        this.offset = i;
        // Throws before size is set if the range does not fit the source. Size is end minus start;
        // for example, 2 to 5 gives 3.
        ListImplementation.checkRangeIndexes$runtime_release(i, i2, readOnlyList.size());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        ListImplementation.checkElementIndex$runtime_release(i, this.size);
        // The index is checked against this view's size and then shifted by the offset into the
        // source.
        return this.source.get(i + this.offset);
    }

    @Override
    public final List subList(int i, int i2) {
        ListImplementation.checkRangeIndexes$runtime_release(i, i2, this.size);
        ReadOnlyList readOnlyList = this.source;
        int i3 = this.offset;
        // A nested view points straight at the source with the offsets added together, so views
        // never wrap one another.
        return new SubList(readOnlyList, i + i3, i2 + i3);
    }
}
