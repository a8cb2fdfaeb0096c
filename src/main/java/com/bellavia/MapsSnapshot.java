/*
 * Captures a builder's four maps into new HashMaps, so later puts or removals on the builder are
 * not seen here; keys and values are shared, not copied.
 */
package com.bellavia;

import java.util.HashMap;

public final class MapsSnapshot {
   public final HashMap factoriesByType;
   public final HashMap handlersByName;
   public final HashMap listenersByKey;
   public final HashMap interceptorsByTag;

   public MapsSnapshot(MapsBuilder builder) {
      this.factoriesByType = new HashMap(builder.factoriesByType);
      this.handlersByName = new HashMap(builder.handlersByName);
      this.listenersByKey = new HashMap(builder.listenersByKey);
      this.interceptorsByTag = new HashMap(builder.interceptorsByTag);
   }
}
