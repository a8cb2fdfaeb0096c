/*
 * Writes are not filtered: put, putAll, remove and clear go straight to the delegate, so put(null,
 * v) stores an entry that reads then hide. The entry, key and value views are built on filtered
 * views of the delegate's own sets, and hashCode is taken over the filtered entries.
 */
package com.bellavia;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map wrapper whose lookups, size and views leave out the entry with a null key.
 */
public final class NullKeyHidingMap extends AbstractMapBase implements Map {
    /**
     * Backing map; it may hold a null key, which this wrapper keeps but does not show.
     */
    public final Map delegate;

    public NullKeyHidingMap(Map map) {
        super(26);
        this.delegate = map;
    }

    @Override
    public final Object unwrap() {
        return this.delegate;
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean containsKey(Object object) {
        // A null key is reported absent even when the delegate holds one.
        return object != null && this.delegate.containsKey(object);
    }

    @Override
    public final boolean containsValue(Object object) {
        // Walks only the filtered entries, so a value stored only under a null key is not found.
        Iterator iterator = ((FilteredSet) this.entrySet()).iterator();
        if(object == null) {
            while(true) {
                if(!iterator.hasNext()) {
                    return false;
                }

                // A null argument matches an entry whose value is null; a non-null argument is
                // compared with object.equals.
                if(((Map.Entry) iterator.next()).getValue() != null) {
                    continue;
                }

                return true;
            }
        }

        do {
            if(!iterator.hasNext()) {
                return false;
            }
        } while(!object.equals(((Map.Entry) iterator.next()).getValue()));

        return true;
    }

    @Override
    public final Set entrySet() {
        return ResponseUtils.filteredView(this.delegate.entrySet(), new NullKeyFilter(0));
    }

    @Override
    public final boolean equals(Object object) {
        return object != null && (Types.mapEquals(object, this));
    }

    @Override
    public final Object get(Object object) {
        // A null key reads as absent and returns null without touching the delegate.
        if(object == null) {
            return null;
        }

        return (List) this.delegate.get(object);
    }

    @Override
    public final int hashCode() {
        // Hashing the filtered entry set keeps the hash in line with what the views show.
        return ResponseUtils.setHashCode(this.entrySet());
    }

    @Override
    public final boolean isEmpty() {
        Map map = this.delegate;
        // A delegate holding only a null-key entry counts as empty, e.g. {null=x} gives true.
        return map.isEmpty() || map.size() == 1 && map.containsKey(null);
    }

    @Override
    public final Set keySet() {
        return ResponseUtils.filteredView(this.delegate.keySet(), new NullKeyFilter(1));
    }

    @Override
    public final Object put(Object object, Object object1) {
        // Not filtered: a null key is stored here and then hidden from reads.
        return this.delegate.put(object, object1);
    }

    @Override
    public final void putAll(Map map) {
        this.delegate.putAll(map);
    }

    @Override
    public final Object remove(Object object) {
        return this.delegate.remove(object);
    }

    @Override
    public final int size() {
        int nullKeyCount;
        Map map = this.delegate;
        if(map.containsKey(null)) {
            nullKeyCount = 1;
        }
        else {
            nullKeyCount = 0;
        }

        // E.g. a delegate with three entries, one of them under a null key, gives 2.
        return map.size() - nullKeyCount;
    }

    @Override
    public final Collection values() {
        // This view is built on the filtered entry view and leaves out the value under a null key.
        final Set entries = this.entrySet();
        return new AbstractCollection() {
            @Override
            public Iterator iterator() {
                final Iterator iterator = entries.iterator();
                return new Iterator() {
                    @Override
                    public boolean hasNext() {
                        return iterator.hasNext();
                    }

                    @Override
                    public Object next() {
                        return ((Map.Entry) iterator.next()).getValue();
                    }

                    @Override
                    public void remove() {
                        // Removal is forwarded to the filtered entry iterator.
                        iterator.remove();
                    }
                };
            }

            @Override
            public int size() {
                // The size comes from the outer map's count rather than from walking the entries.
                return NullKeyHidingMap.this.size();
            }
        };
    }
}
