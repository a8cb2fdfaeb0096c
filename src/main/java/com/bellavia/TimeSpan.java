/*
 * Pairs a start time with an elapsed duration that can change after construction. Both values take
 * part in equality and hashing, while the text form shows only elapsed, in milliseconds.
 */
package com.bellavia;

public final class TimeSpan {
   public final long startTime;
   /**
    * Not final, so the hash changes when elapsed is updated; a span held as a map key must not
    * have elapsed changed.
    */
   public long elapsed;

   public TimeSpan(long startTime, long elapsed) {
      this.startTime = startTime;
      this.elapsed = elapsed;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimeSpan)) {
         return false;
      } else {
         TimeSpan span = (TimeSpan)other;
         if (this.startTime != span.startTime) {
            return false;
         } else {
            long ownElapsed = this.elapsed;
            long otherElapsed = span.elapsed;
            return ownElapsed == otherElapsed;
         }
      }
   }

   @Override
   public int hashCode() {
      long startHash = Long.valueOf(this.startTime).hashCode();
      long elapsedHash = Long.valueOf(this.elapsed).hashCode();
      // hash = 31 * hash(startTime) + hash(elapsed), truncated to int.
      return (int)(startHash * 31L + elapsedHash);
   }

   @Override
   public String toString() {
      // elapsed is kept in nanoseconds
      StringBuilder builder = new StringBuilder();
      // Divides by one million; for example, 1500000 prints 1.5ms.
      builder.append((double)this.elapsed / 1000000.0);
      builder.append("ms");
      return builder.toString();
   }
}
