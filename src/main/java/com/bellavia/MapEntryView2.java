/*
 * A set view over a CompactMap that acts as its entry set when kind is 0 and as its key set
 * otherwise. Each lookup, iteration and removal first asks the map for a delegate map; if there is
 * one, the call goes to that map's entry or key set, and if not, it works on the compact arrays
 * directly. Changes made through the view change the underlying map.
 */
package com.bellavia;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntryView2 extends AbstractSet {

  public final CompactMap table;
  public final int kind;

  public MapEntryView2(CompactMap map, int kind) {
    super();
    this.kind = kind;
    this.table = map;
  }

  @Override
  public final void clear() {
    switch (this.kind) {
      case 0:
        this.table.clear();
        return;
      default:
        this.table.clear();
        return;
    }
  }

  @Override
  public final boolean contains(Object obj) {
    switch (this.kind) {
      case 0:
        CompactMap map = this.table;
        Map delegate = map.delegateMap();
        if (delegate != null) {
          return delegate.entrySet().contains(obj);
        }
        // An entry is contained only if its key is present and the stored value equals its value;
        // objects that are not entries are never contained.
        if (obj instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) obj;
          int index = map.indexOf(entry.getKey());
          if (index != -1 && Equality.equal(map.valueArray()[index], entry.getValue())) {
            return true;
          }
        }
        return false;
      default:
        return this.table.containsKey(obj);
    }
  }

  @Override
  public final Iterator iterator() {
    switch (this.kind) {
      case 0:
        CompactMap map = this.table;
        Map delegate = map.delegateMap();
        // Without a delegate, the map's own iterator is used, with mode 1 for entries and mode 0
        // for keys.
        return delegate != null ? delegate.entrySet().iterator() : new CompactMapIterator(map, 1);
      default:
        CompactMap map2 = this.table;
        Map delegate2 = map2.delegateMap();
        return delegate2 != null ? delegate2.keySet().iterator() : new CompactMapIterator(map2, 0);
    }
  }

  @Override
  public final boolean remove(Object obj) {
    switch (this.kind) {
      case 0:
        CompactMap map = this.table;
        Map delegate = map.delegateMap();
        if (delegate != null) {
          return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) obj;
          // When needsAllocation reports true, nothing is searched and false is returned.
          if (!map.needsAllocation()) {
            int mask = map.hashMask();
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object hashTable = map.table;
            Objects.requireNonNull(hashTable);
            // Both key and value are passed, and -1 means nothing was removed. Any other result is
            // the freed index.
            int index = HashTableOps.removeEntry(key, value, mask, hashTable, map.entryArray(), map.keyArray(), map.valueArray());
            if (index != -1) {
              // moveLastEntry fills the freed index before entryCount is lowered; modCount then
              // rises by 32.
              map.moveLastEntry(index, mask);
              map.entryCount--;
              // Advances the modification stamp
              map.modCount += 32;
              return true;
            }
          }
        }
        return false;
      default:
        CompactMap map2 = this.table;
        Map delegate2 = map2.delegateMap();
        // For keys, success means removeKey returned something other than CompactMap.NOT_FOUND.
        return delegate2 != null ? delegate2.keySet().remove(obj) : map2.removeKey(obj) != CompactMap.NOT_FOUND;
    }
  }

  @Override
  public final int size() {
    switch (this.kind) {
      case 0:
        return this.table.size();
      default:
        return this.table.size();
    }
  }
}
