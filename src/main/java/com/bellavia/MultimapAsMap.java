/*
 * Presents a list-valued multimap as a Map from each key to its list of values, backed by a map
 * taken from the owner. Size, equality, hashing and toString delegate straight to the backing map.
 * get and entry wrapping return keyed list views tied to the owner and key instead of raw lists.
 * remove adjusts the owner's totalSize itself, and the entry-set and values views are created
 * lazily and then cached.
 */
package com.bellavia;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class MultimapAsMap extends AbstractMap {
    /**
     * Created on the first entrySet call and reused afterwards; transient, so it is skipped by
     * serialization.
     */
    public transient EntrySetView entrySet;
    public final transient Map backingMap;
    public final ListBackedMultimap owner;
    public transient ValuesView values;

    public MultimapAsMap(ListBackedMultimap multimap, Map map) {
        this.owner = multimap;
        this.backingMap = map;
    }

    public final KeyValueEntry wrapEntry(Map.Entry entry) {
        ListBackedMultimap multimap = this.owner;
        Object key = entry.getKey();
        List list = (List) ((Collection) entry.getValue());
        // A list that implements RandomAccess gets the random-access view variant, and any other
        // list gets the plain keyed view.
        return new KeyValueEntry(key, list instanceof RandomAccess ? new RandomAccessKeyedListView(multimap, key, list, null) : new KeyedListView(multimap, key, list, null));
    }

    @Override
    public final void clear() {
        ListBackedMultimap multimap = this.owner;
        Map map = multimap.map;
        Map map2 = this.backingMap;
        // When the backing map is the owner's whole map, a single clearAll empties everything; for
        // any other backing map, entries are removed one at a time through the iterator.
        if (map2 == map) {
            multimap.clearAll();
            return;
        }
        MapEntryIterator mapEntryIterator = new MapEntryIterator(this);
        while (mapEntryIterator.hasNext()) {
            mapEntryIterator.next();
            mapEntryIterator.remove();
        }
    }

    @Override
    public final boolean containsKey(Object t) {
        Map map = this.backingMap;
        // getClass here only forces a NullPointerException early when the backing map is null.
        map.getClass();
        try {
            return map.containsKey(t);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public final Set entrySet() {
        EntrySetView result = this.entrySet;
        if (result != null) {
            return result;
        }
        EntrySetView entrySetView = new EntrySetView(this);
        this.entrySet = entrySetView;
        return entrySetView;
    }

    @Override
    public final boolean equals(Object o) {
        // Because this delegates to the backing map, this view equals any map holding the same
        // key-to-collection mappings.
        return this == o || this.backingMap.equals(o);
    }

    @Override
    public final Object get(Object t) {
        Map map = this.backingMap;
        Object value = null;
        map.getClass();
        try {
            value = map.get(t);
        } catch (ClassCastException | NullPointerException e) {
            // A key the backing map rejects counts as absent.
        }
        Collection collection = (Collection) value;
        if (collection == null) {
            return null;
        }
        ListBackedMultimap multimap = this.owner;
        List list = (List) collection;
        return list instanceof RandomAccess ? new RandomAccessKeyedListView(multimap, t, list, null) : new KeyedListView(multimap, t, list, null);
    }

    @Override
    public final int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override
    public Set keySet() {
        // The key set is cached on the owner rather than on this map, so repeated calls return the
        // same set.
        MultimapCore multimapCore = this.owner;
        Set set = multimapCore.cachedKeySet;
        if (set != null) {
            return set;
        }
        Set created = multimapCore.createKeySet();
        multimapCore.cachedKeySet = created;
        return created;
    }

    @Override
    public final Object remove(Object t) {
        Collection wrapCollection = (Collection) this.backingMap.remove(t);
        if (wrapCollection == null) {
            return null;
        }
        // The removed values are copied into a fresh collection before the original is cleared, so
        // the caller still gets them; removing a key that holds 3 values returns those 3 and
        // lowers totalSize by 3.
        Collection copy = this.owner.createCollection();
        copy.addAll(wrapCollection);
        ListBackedMultimap multimap = this.owner;
        multimap.totalSize -= wrapCollection.size();
        wrapCollection.clear();
        return copy;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public final String toString() {
        return this.backingMap.toString();
    }

    @Override
    public final Collection values() {
        ValuesView result = this.values;
        if (result != null) {
            return result;
        }
        ValuesView valuesView = new ValuesView(this);
        this.values = valuesView;
        return valuesView;
    }
}
