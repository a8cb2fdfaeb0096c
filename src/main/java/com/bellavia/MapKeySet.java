/*
 * Live view of the keys of an ArrayMap. Reads and removals go straight to the map, so changes on
 * either side show up on the other, while add and addAll throw UnsupportedOperationException. Keys
 * are read by index with keyAt from 0 to size - 1, which is how toArray and hashCode walk the map.
 * Equality and hashing follow the Set contract: the view equals any Set of the same size whose
 * elements are all keys here, and its hash is the sum of the key hashes.
 */
package com.bellavia;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Key set view backed by an {@link ArrayMap}.
 */
public final class MapKeySet implements Set {
    public final ArrayMap map;

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        AnimationMap animationMap = this.map;
        int i = animationMap.size;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = animationMap.keyAt(i2);
        }
        return objArr;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        AnimationMap animationMap = this.map;
        int i2 = animationMap.size;
        if (objArr.length < i2) {
            Class<?> componentType = objArr.getClass().getComponentType();
            objArr = (Object[]) Array.newInstance(componentType, i2);
        }
        for (int i4 = 0; i4 < i2; i4++) {
            objArr[i4] = animationMap.keyAt(i4);
        }
        if (objArr.length > i2) {
            objArr[i2] = null;
        }
        return objArr;
    }

    public MapKeySet(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        // Clearing the view empties the backing map.
        this.map.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        ArrayMap arrayMap = this.map;
        if (this != obj) {
            // A Set of another size fails at once, and a same-sized Set matches only if every one
            // of its elements is a key here. A ClassCastException or NullPointerException from the
            // map lookups counts as not equal.
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    if (arrayMap.size == set.size() && arrayMap.containsAllKeys(set)) {
                        return true;
                    }
                } catch (ClassCastException | NullPointerException unused) {
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        AnimationMap animationMap = this.map;
        int i = 0;
        // Sum of key hashes, with null keys counting as 0, matching Set.hashCode so equal sets
        // hash alike whatever their order.
        for (int i2 = animationMap.size - 1; i2 >= 0; i2--) {
            Object f = animationMap.keyAt(i2);
            i += f == null ? 0 : f.hashCode();
        }
        return i;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 0);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean remove(Object obj) {
        AnimationMap animationMap = this.map;
        // indexOfKey returns a negative value for an absent key, in which case nothing is removed
        // and false is returned.
        int d = animationMap.indexOfKey(obj);
        if (d < 0) {
            return false;
        }
        animationMap.removeAt(d);
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        return this.map.retainAllKeys(collection);
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return this.map.size;
    }
}
