/*
 * Read-only view of a CacheMap's values that asks the map on every call, so it always reflects the
 * map's current contents.
 */
package com.bellavia;

import java.util.Iterator;

import kotlin.collections.AbstractCollection;

public final class CacheValueCollection<V> extends AbstractCollection<V> {
   public final CacheMap cache;

   public CacheValueCollection(CacheMap cache) {
      this.cache = cache;
   }

   @Override
   public final int getSize() {
      return this.cache.entryCount();
   }

   @Override
   public final boolean contains(Object element) {
      return this.cache.containsValue(element);
   }

   @Override
   public final Iterator<V> iterator() {
      HashNode root = this.cache.root;
      // Each iterator gets eight fresh buckets, so separate iterations share no traversal state.
      HashBucket[] buckets = new HashBucket[8];
      for (int i = 0; i < 8; i++) {
         buckets[i] = new ValueHashBucket(2);
      }
      return new CacheValueIterator(root, buckets);
   }
}
