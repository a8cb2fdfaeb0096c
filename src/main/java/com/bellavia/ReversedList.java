/*
 * Mutable list that shows an ArrayList in reverse order without copying it: index-based reads,
 * writes, inserts and removals pass through ListIndexUtils to the backing list, so changes appear
 * on both sides, while size and clear act on it directly.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.collections.AbstractMutableList;
import kotlin.collections.ReversedList$listIterator$1;

public final class ReversedList extends AbstractMutableList {
    public final ArrayList backing;

    public ReversedList(ArrayList arrayList) {
        this.backing = arrayList;
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedList$listIterator$1(this, 0);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ReversedList$listIterator$1(this, i);
    }

    @Override
    public final void add(int i, Object obj) {
        // Inserts use a separate position mapping from the element mapping used by get, set and
        // removeAt.
        this.backing.add(ListIndexUtils.reversePositionIndex(i, this), obj);
    }

    @Override
    public final int getSize() {
        return this.backing.size();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final Object removeAt(int i) {
        return this.backing.remove(ListIndexUtils.reverseElementIndex(i, this));
    }

    @Override
    public final Object get(int i) {
        return this.backing.get(ListIndexUtils.reverseElementIndex(i, this));
    }

    @Override
    public final Iterator iterator() {
        // Plain iteration uses the same reverse list iterator as listIterator(), starting at index
        // 0.
        return new ReversedList$listIterator$1(this, 0);
    }

    @Override
    public final Object set(int i, Object obj) {
        return this.backing.set(ListIndexUtils.reverseElementIndex(i, this), obj);
    }
}
