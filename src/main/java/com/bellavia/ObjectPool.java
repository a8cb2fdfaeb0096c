package com.bellavia;

import java.util.ArrayDeque;

/**
 * Cache whose evicted keys are returned to the shared pool.
 */
public final class ObjectPool extends LruCache2 {

    // Evicted keys go back to the shared pool for reuse.
    @Override
    public final void entryRemoved(Object key, Object value) {
        PooledKey pooledKey = (PooledKey) key;
        ArrayDeque queue = PooledKey.pool;
        // The pool is shared by all instances, so it is locked while the key is offered back.
        synchronized (queue) {
            queue.offer(pooledKey);
        }
    }

    public ObjectPool(long maxSize) {
        super(maxSize);
    }
}
