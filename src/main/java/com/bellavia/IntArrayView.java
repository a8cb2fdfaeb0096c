/*
 * Presents the slice [start, end) of an int array as a fixed-size List of Integer without copying
 * it, so get and set go straight to the shared array. Positions are translated by adding start,
 * and search hits subtract it again. equals and hashCode follow the List contract element by
 * element, with a fast path for another view. add and remove fall through to AbstractList, which
 * rejects them.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    /**
     * Backing array, held by reference and passed on to every sub-list, so a write through set
     * shows in all of them.
     */
    public final int[] values;
    public final int start;
    /**
     * Exclusive bound; the size is end - start.
     */
    public final int end;

    public IntArrayView(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    /**
     * Non-Integer values, null included, are never found; the backward lastIndexOf scan gives the
     * same yes-or-no answer as a forward scan.
     */
    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean contains(Object value) {
        if (value instanceof Integer) {
            return lastIndexOf(value) != -1;
        }
        return false;
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArrayView)) {
            return super.equals(obj);
        }
        IntArrayView other = (IntArrayView) obj;
        int size = size();
        if (other.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Each side adds its own start, so views compare by content: [5,6] at offset 2 equals
            // [5,6] at offset 0 of another array.
            if (this.values[i + this.start] != other.values[other.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, size());
        return Integer.valueOf(this.values[this.start + index]);
    }

    /**
     * Matches List.hashCode, starting from 1 and computing 31 * h + element: elements 2 and 3 give
     * (31 + 2) * 31 + 3 = 1026, the same as any List holding those Integers.
     */
    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int hashCode() {
        int hash = 1;
        for (int index = this.start; index < this.end; index++) {
            hash = (hash * 31) + this.values[index];
        }
        return hash;
    }

    /**
     * Scans forward from start and reports the hit relative to start: for values {9,7,7} with
     * start 1 and end 3, asking for 7 returns 0.
     */
    @Override // java.util.AbstractList, java.util.List
    public final int indexOf(Object value) {
        if (value instanceof Integer) {
            int intValue = ((Integer) value).intValue();
            int start = this.start;
            int index = start;
            while (true) {
                if (index >= this.end) {
                    index = -1;
                    break;
                }
                if (this.values[index] == intValue) {
                    break;
                }
                index++;
            }
            if (index >= 0) {
                return index - start;
            }
        }
        return -1;
    }

    /**
     * Returns false unconditionally; subList returns Collections.EMPTY_LIST for an empty range
     * instead of building a zero-length view.
     */
    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Scans backward from end - 1; for the same {9,7,7}, start 1 and end 3, asking for 7 hits
     * index 2 and returns 1.
     */
    @Override // java.util.AbstractList, java.util.List
    public final int lastIndexOf(Object value) {
        if (value instanceof Integer) {
            int intValue = ((Integer) value).intValue();
            int index = this.end - 1;
            int start;
            while (true) {
                start = this.start;
                if (index < start) {
                    index = -1;
                    break;
                }
                if (this.values[index] == intValue) {
                    break;
                }
                index--;
            }
            if (index >= 0) {
                return index - start;
            }
        }
        return -1;
    }

    /**
     * The cast comes before the index check, so a non-Integer element fails with
     * ClassCastException before the bounds are checked.
     */
    @Override // java.util.AbstractList, java.util.List
    public final Object set(int position, Object element) {
        Integer value = (Integer) element;
        Preconditions.checkElementIndex(position, size());
        int index = position + this.start;
        int[] values = this.values;
        int previous = values[index];
        // A null element throws NullPointerException here, before the array slot is written.
        value.getClass();
        values[index] = value.intValue();
        return Integer.valueOf(previous);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.end - this.start;
    }

    /**
     * Bounds are checked against this view's size and then shifted by start: from 1 to 3 on a view
     * starting at 4 covers array offsets [5, 7) of the same array.
     */
    @Override // java.util.AbstractList, java.util.List
    public final List subList(int from, int to) {
        Preconditions.checkPositionIndexes(from, to, size());
        if (from == to) {
            return Collections.EMPTY_LIST;
        }
        int start = this.start;
        return new IntArrayView(from + start, start + to, this.values);
    }

    /**
     * Reserves five characters per element and prints values[start] before the loop, so a ", "
     * separator appears only between elements.
     */
    @Override // java.util.AbstractCollection
    public final String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        sb.append(this.values[this.start]);
        int i = this.start + 1;
        while (i < this.end) {
            sb.append(", ");
            sb.append(this.values[i]);
            i++;
        }
        sb.append(']');
        return sb.toString();
    }
}
