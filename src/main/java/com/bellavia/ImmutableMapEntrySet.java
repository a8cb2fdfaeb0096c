/*
 * Presents the entries of an ImmutableMap as a read-only set. Size comes from the stored count.
 * Iteration and array copying go through a list view built over this set, and membership is
 * checked against the backing map.
 */
package com.bellavia;

import java.util.Map;

public final class ImmutableMapEntrySet extends Filter {
    public final transient int count;
    public final transient Object[] entries;
    public final transient ImmutableMap map;

    public ImmutableMapEntrySet(ImmutableMap map, Object[] entries, int count) {
        this.map = map;
        this.entries = entries;
        this.count = count;
    }

    @Override
    public final boolean contains(Object object) {
        // A non-entry object is never a member.
        if(object instanceof Map.Entry) {
            Object key = ((Map.Entry)object).getKey();
            Object value = ((Map.Entry)object).getValue();
            // One map lookup replaces a scan of the entries array. An entry with a null value
            // never matches, because equals is called on the probe's value.
            if(value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] destination) {
        return this.asList().copyIntoArray(offset, destination);
    }

    @Override
    public final boolean isPartialView() {
        // Reporting true marks this set as a view over the map rather than the owner of its own
        // storage.
        return true;
    }

    @Override
    public final ReadOnlyIterator2 readOnlyIterator() {
        return this.asList().listIterator(0);
    }

    @Override
    public final ImmutableList createAsList() {
        return new MapEntryView(this);
    }

    @Override
    public final int size() {
        // The count is stored apart from the entries array, so the array may be longer than the
        // set's size.
        return this.count;
    }
}
