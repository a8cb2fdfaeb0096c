/*
 * Immutable holder of two object references, either of which may be null.
 */
package com.bellavia;

public final class ObjectPair {
   public final Object first;
   public final Object second;

   public ObjectPair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }
}
