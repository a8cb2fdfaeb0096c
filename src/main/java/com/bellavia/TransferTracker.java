/*
 * Passes transfer events to registered listeners, each treated as a TransferStats, and updates
 * their bandwidth counters under each stats object's lock. transferStart records the DataSpec and
 * opens a sample on the first counted stream. addBytes adds bytes for the current spec, and
 * transferEnd folds the sample into totals and a sliding percentile, then clears the spec. The
 * calls must run in that order, because addBytes and transferEnd read currentSource. Only
 * downstream trackers whose spec lacks flag 8 change the stats.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import android.os.SystemClock;

import java.util.ArrayList;

public abstract class TransferTracker implements TransferListener {
   /**
    * Holds listeners in insertion order without duplicates. activeCount matches the list size
    * because it rises only when an add succeeds.
    */
   public final ArrayList sources = new ArrayList(1);
   public final boolean isDownstream;
   public int activeCount;
   public DataSpec currentSource;

   public TransferTracker(boolean isDownstream) {
      this.isDownstream = isDownstream;
   }

   @Override
   public final void addTransferListener(ResultMarker transferListener) {
      // getClass() makes a null listener fail with NullPointerException before it can be stored.
      transferListener.getClass();
      if (!this.sources.contains(transferListener)) {
         this.sources.add(transferListener);
         ++this.activeCount;
      }

   }

   public final void transferStart(DataSpec dataSpec) {
      this.currentSource = dataSpec;

      for (int index = 0; index < this.activeCount; ++index) {
         // Each listener is cast to TransferStats, so a listener of any other type throws
         // ClassCastException here.
         ResultMarker listener = (ResultMarker)this.sources.get(index);
         boolean downstream = this.isDownstream;
         TransferStats stats = (TransferStats)listener;
         synchronized (stats) {
            ImmutableList estimates = TransferStats.INITIAL_ESTIMATES;
            // Only counted for downstream transfers whose spec lacks flag 8.
            if (downstream && (dataSpec.flags & 8) != 8) {
               // Only the first open stream sets the start time; later opens just raise
               // streamCount, so one sample spans overlapping transfers.
               if (stats.streamCount == 0) {
                  stats.clock.getClass();
                  stats.sampleStartTimeMs = SystemClock.elapsedRealtime();
               }

               ++stats.streamCount;
            }
         }
      }

   }

   public final void addBytes(int dataLength) {
      DataSpec dataSpec = this.currentSource;
      String tag = ValidationUtils.TAG;

      for (int index = 0; index < this.activeCount; ++index) {
         ResultMarker listener = (ResultMarker)this.sources.get(index);
         boolean downstream = this.isDownstream;
         TransferStats stats = (TransferStats)listener;
         synchronized (stats) {
            ImmutableList estimates = TransferStats.INITIAL_ESTIMATES;
            if (downstream && (dataSpec.flags & 8) != 8) {
               // Bytes from all open streams add up in one shared sample.
               stats.sampleBytesTransferred += (long)dataLength;
            }
         }
      }

   }

   public final void transferEnd() {
      DataSpec dataSpec = this.currentSource;
      String tag = ValidationUtils.TAG;

      for (int index = 0; index < this.activeCount; ++index) {
         ResultMarker listener = (ResultMarker)this.sources.get(index);
         boolean downstream = this.isDownstream;
         TransferStats stats = (TransferStats)listener;
         synchronized (stats) {
            ImmutableList estimates = TransferStats.INITIAL_ESTIMATES;
            if (downstream && (dataSpec.flags & 8) != 8) {
               // Throws IllegalStateException if transferEnd arrives without a matching counted
               // transferStart.
               Preconditions.checkState(stats.streamCount > 0);
               stats.clock.getClass();
               long now = SystemClock.elapsedRealtime();
               int elapsed = (int)(now - stats.sampleStartTimeMs);
               stats.totalElapsedTimeMs += (long)elapsed;
               long totalBytes = stats.totalBytesTransferred;
               long sampleBytes = stats.sampleBytesTransferred;
               stats.totalBytesTransferred = totalBytes + sampleBytes;
               // An interval of zero ms records no sample and leaves the start time and sample
               // bytes as they are.
               if (elapsed > 0) {
                  // The weight is the square root of the sample bytes and the value is bits per
                  // second. For example, 250000 bytes over 1000 ms gives weight 500 and 2,000,000
                  // bps.
                  stats.slidingPercentile.addSample((int)Math.sqrt(sampleBytes), sampleBytes * 8000.0F / elapsed);
                  // The estimate is published only after 2000 ms or 524288 bytes in total, so
                  // short early samples alone do not set it.
                  if (stats.totalElapsedTimeMs >= 2000L || stats.totalBytesTransferred >= 524288L) {
                     stats.bitrateEstimate = (long)stats.slidingPercentile.percentile();
                  }

                  stats.notifySample(elapsed, stats.sampleBytesTransferred, stats.bitrateEstimate);
                  // Moving the start to now lets the next sample begin where this one ended while
                  // other streams stay open.
                  stats.sampleStartTimeMs = now;
                  stats.sampleBytesTransferred = 0L;
               }

               --stats.streamCount;
            }
         }
      }

      // For downstream trackers, calling addBytes or transferEnd before the next transferStart
      // then throws NullPointerException when reading the null spec's flags.
      this.currentSource = null;
   }

   /**
    * Walks each listener up to activeCount; getClass() throws NullPointerException on a null
    * entry.
    */
   public final void checkSources() {
      for (int index = 0; index < this.activeCount; ++index) {
         ((ResultMarker)this.sources.get(index)).getClass();
      }

   }
}
