/*
 * Takes one of several roles depending on the constructor, with the untyped map field read
 * differently in each. With a size limit it is an access-ordered LRU cache whose summed entry
 * sizes are bounded by maxSize. It can also hold two longs and a time unit, a key-value store for
 * migrating preferences, or a pending exception with deadlines for recordFailure. Each method
 * casts map to the type its role expects, so calling a method that belongs to another role fails
 * with a cast error.
 */
package com.bellavia;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LruCache2 {
    public long maxSize;
    // Holds the LRU map, a time unit or a pending exception, depending on the constructor
    public Object map;
    public long size;

    public LruCache2() {
        // This value serves as the "no deadline" marker that recordFailure tests for and restores
        // after throwing.
        this.maxSize = -9223372036854775807L;
        this.size = -9223372036854775807L;
    }

    /**
     * Leaves every field at its default: zero limits and a null map.
     */
    public LruCache2(int marker) {
    }

    public LruCache2(long maxSize, long size, TimeUnit timeUnit) {
        this.maxSize = maxSize;
        this.size = size;
        this.map = timeUnit;
    }

    public LruCache2(long maxSize) {
        // Access order is true, so each get or put moves the entry to the end and iteration starts
        // at the least recently used entry.
        this.map = new LinkedHashMap(100, 0.75f, true);
        this.maxSize = maxSize;
    }

    public synchronized Object get(Object key) {
        LruEntry entry = (LruEntry)((LinkedHashMap)this.map).get(key);
        return entry == null ? null : entry.value;
    }

    /**
     * With the default size of 1, maxSize bounds the entry count unless a subclass overrides this.
     */
    public int sizeOf(Object object) {
        return 1;
    }

    /**
     * Reads the legacy value as seconds and stores it in milliseconds under the new key, so 90
     * becomes 90000. The legacy key is removed even when its value is zero or negative and nothing
     * is migrated.
     */
    public void migrateLegacyPreference(String legacyKey, String newKey) {
        KeyValueStore dataStore = (KeyValueStore)this.map;
        if(dataStore != null) {
            SdkRegistryLock cache = (SdkRegistryLock)dataStore;
            SharedPreferences preferences = (SharedPreferences)cache.preferences;
            if(preferences.contains(legacyKey)) {
                long timeSec = preferences.getLong(legacyKey, 0L);
                if(timeSec > 0L) {
                    long timeMs = TimeUnit.SECONDS.toMillis(timeSec);
                    cache.putLong(timeMs, newKey);
                    AnalyticsLogger.logVerbose("Lifecycle", "LifecycleV2DataStoreCache", "Migrated persisted \'%s\' to \'%s\'.", new Object[]{legacyKey, newKey});
                }
                cache.remove(legacyKey);
            }
        }
    }

    public void entryRemoved(Object k, Object v) {
    }

    public synchronized Object put(Object key, Object value) {
        int entrySize = this.sizeOf(value);
        long size1 = (long)entrySize;
        // An entry whose size alone reaches maxSize is not stored. It is passed to entryRemoved,
        // null is returned, and any existing value for the key stays. With a size of 1 and a
        // maxSize of 1, nothing is ever stored.
        if(size1 >= this.maxSize) {
            this.entryRemoved(key, value);
            return null;
        }
        if(value != null) {
            this.size += size1;
        }
        LruEntry oldEntry = (LruEntry)((LinkedHashMap)this.map).put(key, value == null ? null : new LruEntry(value, entrySize));
        Object oldValue = null;
        // The replaced entry's size is taken back out. entryRemoved fires only when the old value
        // differs from the new one.
        if(oldEntry != null) {
            this.size -= (long)oldEntry.size;
            if(!oldEntry.value.equals(value)) {
                this.entryRemoved(key, oldEntry.value);
            }
        }
        // Trimming runs after insertion, so the new entry counts toward the limit and may push
        // older entries out.
        this.trimToSize(this.maxSize);
        if(oldEntry != null) {
            oldValue = oldEntry.value;
        }
        return oldValue;
    }

    /**
     * Gathers failures into one pending exception: the first is kept and later distinct ones are
     * attached as suppressed. If no deadline is set and the activity count is zero or less, the
     * deadline becomes now plus 200 ms. For example, a first failure at 1000 sets the deadline to
     * 1200, and a failure at 1250 throws and resets all three fields.
     */
    public void recordFailure(Exception cause) {
        try {
            long now = SystemClock.elapsedRealtime();
            if(null == ((Exception)this.map)) {
                this.map = cause;
            } else if(this.map != cause) {
                ((Exception)this.map).addSuppressed(cause);
            }
            if(this.maxSize == -9223372036854775807L && ActivityCounter.count.get() <= 0) {
                this.maxSize = now + 200L;
            }
            if(this.maxSize != -9223372036854775807L && now >= this.maxSize) {
                Exception pending = (Exception)this.map;
                this.map = null;
                this.maxSize = -9223372036854775807L;
                this.size = -9223372036854775807L;
                throw pending;
            }
            // When the deadline has not been reached, size records now plus 50 ms.
            this.size = now + 50L;
        }
        catch(Throwable thrown) {
            // Whatever was thrown, including the pending exception, is rethrown unwrapped even if
            // it is checked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes entries from the head of iteration, which is the least recently accessed, until the
     * summed size fits, and reports each one through entryRemoved. With unit sizes and a maxSize
     * of 3, a fourth put evicts the oldest entry.
     */
    public synchronized void trimToSize(long maxSize) {
        while(this.size > maxSize) {
            Iterator iterator = ((LinkedHashMap)this.map).entrySet().iterator();
            Map.Entry eldest = (Map.Entry)iterator.next();
            LruEntry entry = (LruEntry)eldest.getValue();
            this.size -= (long)entry.size;
            Object key = eldest.getKey();
            iterator.remove();
            this.entryRemoved(key, entry.value);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
