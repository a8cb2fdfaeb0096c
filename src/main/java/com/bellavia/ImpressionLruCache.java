/*
 * Caches impression entries in an Android LruCache. When an entry is evicted for space, its Long
 * key is removed from the listener's concurrent map and deleted through the impressions DAO.
 */
package com.bellavia;

import android.util.LruCache;

import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheDao;

import java.util.concurrent.ConcurrentHashMap;

public final class ImpressionLruCache extends LruCache {
    public final CacheEvictionListener evictionListener;

    public ImpressionLruCache(CacheEvictionListener evictionListener) {
        // With LruCache's default size of 1 per entry, this caps the cache at 2000 entries.
        super(2000);
        this.evictionListener = evictionListener;
    }

    @Override // android.util.LruCache
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        CacheEvictionListener listener = this.evictionListener;
        // Only evictions trigger cleanup; explicit removals and replacements (evicted false) leave
        // the map and database untouched. The listener must be a CacheFlushTask and the keys must
        // be Longs, or the casts throw.
        if (listener != null && evicted) {
            CacheFlushTask cacheFlushTask = (CacheFlushTask) listener;
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) cacheFlushTask.cache;
            Long l = (Long) key;
            concurrentHashMap.remove(l);
            ((ImpressionsObserverCacheDao) cacheFlushTask.impressionsDao).delete(l);
        }
    }
}
