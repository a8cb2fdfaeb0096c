/*
 * Computes a value lazily from an initializer and publishes it with compare-and-set, so concurrent
 * callers agree on one value even if the initializer runs more than once. The UNINITIALIZED_VALUE
 * sentinel marks the empty state. After a successful set, the initializer reference is dropped.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.SafePublicationLazyImpl$Companion;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SafeLazy implements Lazy, Serializable {
   public static final AtomicReferenceFieldUpdater valueUpdater;
   public volatile Function0 initializer;
   public volatile Object value;

   static {
      new SafePublicationLazyImpl$Companion(0);
      // The field updater lets getValue compare-and-set the volatile value field without a
      // separate atomic object per instance; the name string must match the field declaration.
      valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "value");
   }

   public SafeLazy(Function0 initializer) {
      this.initializer = initializer;
      this.value = UNINITIALIZED_VALUE.INSTANCE;
   }

   @Override
   public final Object getValue() {
      Object current = this.value;
      UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
      if (current != uninitialized) {
         return current;
      }

      Function0 initializerValue = this.initializer;
      // A null initializer means a value was already stored, because it is cleared only after a
      // successful set, so the field is read directly.
      if (initializerValue != null) {
         // Several threads can get here and each one invokes the initializer; only the first
         // compare-and-set wins, and the others return the winner's value.
         Object newValue = initializerValue.invoke();
         AtomicReferenceFieldUpdater updater = valueUpdater;

         // Retry while the value is still uninitialized; another thread may win the race.
         do {
            if (updater.compareAndSet(this, uninitialized, newValue)) {
               this.initializer = null;
               return newValue;
            }
         } while (updater.get(this) == uninitialized);
      }

      // Either the initializer was already cleared or a competing set won; in both cases value now
      // holds the published result.
      return this.value;
   }

   @Override
   public final String toString() {
      // Checks the sentinel first, so toString never triggers initialization.
      return this.value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
