/*
 * Serves three sorted-map types picked by kind: 0 is ArrayBackedSortedMap, 1 CompactSortedMap, any
 * other ListBackedSortedMap. index and the cached overflow iterator are the shared cursor: next
 * advances index and reads the entries list while index is inside it, and otherwise takes the next
 * overflow entry. remove deletes whichever entry next last returned and needs a next call before
 * each removal.
 */
package com.bellavia;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the map's array-backed entries first, then the entries of its overflow map.
 */
public final class NestedEntryIterator implements Iterator {
    /**
     * Chooses the map type every method casts to; a map of another type fails with
     * ClassCastException on first use.
     */
    public final int kind;
    public final AbstractMap map;
    /**
     * Position of the last returned list entry; starting at -1 makes the first next read position
     * 0, and it keeps growing past the list size while overflow entries are returned.
     */
    public int index = -1;
    /**
     * Created on first need and then reused, so overflow traversal resumes where it stopped.
     */
    public Iterator currentIterator;
    /**
     * Set by next and cleared by remove, allowing one removal per next.
     */
    public boolean canRemove;

    public NestedEntryIterator(AbstractMap abstractMap, int i) {
        this.kind = i;
        this.map = abstractMap;
    }

    /**
     * The branches differ only in the cast; because the iterator is cached, calls from hasNext do
     * not reset overflow progress.
     */
    public final Iterator getSecondaryIterator() {
        Iterator iterator;
        switch (this.kind) {
            case 0:
                if (this.currentIterator == null) {
                    this.currentIterator = ((ArrayBackedSortedMap)this.map).overflow.entrySet().iterator();
                }
                iterator = this.currentIterator;
                break;
            case 1:
                if (this.currentIterator == null) {
                    this.currentIterator = ((CompactSortedMap)this.map).overflow.entrySet().iterator();
                }
                iterator = this.currentIterator;
                break;
            default:
                if (this.currentIterator == null) {
                    this.currentIterator = ((ListBackedSortedMap)this.map).overflow.entrySet().iterator();
                }
                iterator = this.currentIterator;
        }
        return iterator;
    }

    @Override
    public boolean hasNext() {
        // True unless both sources are done; e.g. with 3 list entries and index 2, index + 1 is 3,
        // so the overflow iterator decides.
        boolean z = true;
        switch (this.kind) {
            case 0:
                ArrayBackedSortedMap arrayMap = (ArrayBackedSortedMap)this.map;
                if(this.index + 1 >= arrayMap.entries.size()) {
                    // Checking isEmpty first avoids creating the overflow iterator when there is
                    // nothing to walk; case 1 creates it regardless.
                    if(arrayMap.overflow.isEmpty() || !this.getSecondaryIterator().hasNext()) {
                        z = false;
                    }
                }
                return z;
            case 1:
                CompactSortedMap compactMap = (CompactSortedMap)this.map;
                if(this.index + 1 >= compactMap.entries.size()) {
                    if(!this.getSecondaryIterator().hasNext()) {
                        z = false;
                    }
                }
                return z;
            default:
                ListBackedSortedMap listMap = (ListBackedSortedMap)this.map;
                if(this.index + 1 >= listMap.entries.size()) {
                    if(!listMap.overflow.isEmpty()) {
                        z = this.getSecondaryIterator().hasNext();
                    }
                    else {
                        z = false;
                    }
                }
                return z;
        }
    }

    @Override
    public Object next() {
        Object object;
        switch (this.kind) {
            case 0:
                this.canRemove = true;
                // Advancing first makes index name the returned entry: with 2 list entries, calls
                // return list positions 0 and 1, then overflow entries while index reaches 2, 3
                // and on.
                ++this.index;
                ArrayBackedSortedMap arrayMap = (ArrayBackedSortedMap)this.map;
                object = this.index < arrayMap.entries.size() ? (Map.Entry)arrayMap.entries.get(this.index) : ((Map.Entry)this.getSecondaryIterator().next());
                return object;
            case 1:
                this.canRemove = true;
                ++this.index;
                CompactSortedMap compactMap = (CompactSortedMap)this.map;
                object = this.index < compactMap.entries.size() ? (Map.Entry)compactMap.entries.get(this.index) : ((Map.Entry)this.getSecondaryIterator().next());
                return object;
            default:
                this.canRemove = true;
                ++this.index;
                ListBackedSortedMap listMap = (ListBackedSortedMap)this.map;
                object = this.index < listMap.entries.size() ? (Map.Entry)listMap.entries.get(this.index) : ((Map.Entry)this.getSecondaryIterator().next());
                return object;
        }
    }

    @Override
    public void remove() {
        switch (this.kind) {
            case 0:
                ArrayBackedSortedMap arrayMap = (ArrayBackedSortedMap)this.map;
                // A second remove, or one before any next, throws IllegalStateException.
                if (this.canRemove) {
                    this.canRemove = false;
                    // ensureMutable runs before either removal path.
                    arrayMap.ensureMutable();
                    // An index inside the list means the last entry came from the list; stepping
                    // index back after removing makes the following next read the same position
                    // again, e.g. removal at 1 leaves index 0.
                    if(this.index < arrayMap.entries.size()) {
                        arrayMap.removeEntryAt(this.index);
                        --this.index;
                    }
                    else {
                        // Otherwise the last entry came from the overflow map, so its own iterator
                        // removes it.
                        this.getSecondaryIterator().remove();
                    }
                }
                else {
                    throw new IllegalStateException("remove() was called before next()");
                }
                return;
            // Cases 1 and default repeat case 0's rules for their map types.
            case 1:
                CompactSortedMap compactMap = (CompactSortedMap)this.map;
                if (this.canRemove) {
                    this.canRemove = false;
                    compactMap.ensureMutable();
                    if(this.index < compactMap.entries.size()) {
                        compactMap.removeEntryAt(this.index);
                        --this.index;
                    }
                    else {
                        this.getSecondaryIterator().remove();
                    }
                }
                else {
                    throw new IllegalStateException("remove() was called before next()");
                }
                return;
            default:
                ListBackedSortedMap listMap = (ListBackedSortedMap)this.map;
                if (this.canRemove) {
                    this.canRemove = false;
                    listMap.ensureMutable();
                    if(this.index < listMap.entries.size()) {
                        listMap.removeEntryAt(this.index);
                        --this.index;
                    }
                    else {
                        this.getSecondaryIterator().remove();
                    }
                }
                else {
                    throw new IllegalStateException("remove() was called before next()");
                }
                return;
        }
    }
}
