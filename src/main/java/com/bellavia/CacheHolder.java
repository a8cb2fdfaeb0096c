/*
 * Builds its lookup store from kind: 1 selects a LoggerRegistry, every other value a ProtocolUtils
 * built with 11, and kind itself stays readable on the instance.
 */
package com.bellavia;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
   public final int kind;
   public final StringKeyLookup store;

   public CacheHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 1:
            this.store = new LoggerRegistry();
            new ConcurrentHashMap();
            new ThreadLocal();
            new SharedCache();
            return;
         default:
            this.store = new ProtocolUtils(11);
            new ConcurrentHashMap();
            return;
      }
   }
}
