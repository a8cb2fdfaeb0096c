/*
 * Walks the owner group's entries list by position and casts each entry to GroupEntry. There is no
 * constructor, so index and owner must be set before use.
 */
package com.bellavia;

import java.util.Iterator;

/**
 * Iterates over the entries of its owner group.
 */
public final class ChildIterator implements Iterator {
    public int index;
    public EntryGroup owner;

    @Override
    public final boolean hasNext() {
        return this.index < this.owner.entries.size();
    }

    @Override
    public final Object next() {
        GroupEntry entry = (GroupEntry)this.owner.entries.get(this.index);
        this.index++;
        return entry;
    }
}
