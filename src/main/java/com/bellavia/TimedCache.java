/*
 * Caches one value from a loader for ttlMillis and reloads it under a ReentrantLock when it is
 * missing or expired. Any failure from the loader is swallowed, and the previous value, possibly
 * null, is returned.
 */
package com.bellavia;

import java.util.concurrent.locks.ReentrantLock;

public final class TimedCache {
   public volatile Object cachedValue;
   public volatile long cachedAt;
   public final ReentrantLock lock;
   public final long ttlMillis;

   public TimedCache(long ttlMillis) {
      this.ttlMillis = ttlMillis;
      this.cachedValue = null;
      this.cachedAt = -1L;
      this.lock = new ReentrantLock();
   }

   public final Object getOrLoad(ThrowingSupplier loader) {
      lock.lock();

      try {
         long now = System.currentTimeMillis();
         // cachedAt of -1 marks "never loaded". The age uses a second clock read, while the
         // earlier reading in now is what gets stored.
         if (System.currentTimeMillis() - cachedAt >= ttlMillis || cachedAt == -1L) {
            cachedValue = loader.get2();
            cachedAt = now;
         }
      } catch (Throwable ignored) {
      }

      lock.unlock();
      return cachedValue;
   }
}
