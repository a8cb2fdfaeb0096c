/*
 * Holds a mutable timestamp read through getTimestamp, and builds snapshots or a new lock whose
 * source points back at this marker. The no-argument constructor starts at Long.MIN_VALUE, while
 * the int constructor leaves the default 0. update does nothing.
 */
package com.bellavia;

public final class TimestampMarker implements Clock3, ValueSupplier {
   public long timestamp;

   public TimestampMarker() {
      this.timestamp = Long.MIN_VALUE;
   }

   public TimestampMarker(long timestamp) {
      this.timestamp = timestamp;
   }

   public TimestampMarker(int unused) {
   }

   public TimestampSnapshot createSnapshot() {
      return new TimestampSnapshot(this);
   }

   @Override
   public Spec supply() {
      SdkRegistryLock lock = new SdkRegistryLock();
      lock.source = this;
      lock.cache = new GradientCache(null);
      return lock;
   }

   @Override
   public long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public void update() {
   }
}
