/*
 * Lazily computes a value once from its delegate and caches it for every later get call.
 */
package com.bellavia;

public final class ScopedProvider implements ValueProvider3 {
   public static final Object UNINITIALIZED = new Object();
   /**
    * Must be set before the first get, and is cleared once the value is stored.
    */
   public volatile ValueProvider3 delegate;
   public volatile Object value = UNINITIALIZED;

   @Override
   public final Object get() {
      Object current = this.value;
      if (current == UNINITIALIZED) {
         synchronized (this) {
            current = this.value;
            if (current == UNINITIALIZED) {
               current = this.delegate.get();
               // The lock is reentrant, so a recursive get inside delegate.get may already have
               // stored a value; a different result throws.
               Object previous = this.value;
               if (previous != UNINITIALIZED && previous != current) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                        + previous + " & " + current + ". This is likely due to a circular dependency.");
               }
               this.value = current;
               this.delegate = null;
            }
         }
         return current;
      } else {
         return current;
      }
   }
}
