/*
 * Turns a list of timed cue records into a flat timeline of event times, paired with the cue list
 * active from each time onward, and answers lookups by binary search. The constructor fills
 * cueTimes and cues in step, so cues.get(i) applies from cueTimes[i] until the next time, and an
 * empty cue list marks where a record ends. Lookups use a floor search, so a time before the first
 * event yields no cues.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CuesWithTimingSubtitle implements LogSink {
   public static final SortComparator COMPARATOR = new SortComparator(new ComparatorKey(4), NaturalOrdering.NATURAL);
   public final ImmutableList cues;
   public final long[] cueTimes;

   public CuesWithTimingSubtitle(RegularImmutableList eventTimesExcludingInitial) {
      super();
      int count = eventTimesExcludingInitial.size;
      int index = 0;
      long startTime;
      long duration;
      ImmutableList cueList;
      if (count == 1) {
         EventRecord record = (EventRecord) AddressComponentsHelper.getFirst(eventTimesExcludingInitial);
         startTime = record.startTime;
         cueList = record.cues;
         duration = record.duration;
         // A start equal to this sentinel is treated as 0.
         if (startTime == -9223372036854775807L) {
            startTime = 0L;
         }

         // A duration equal to the sentinel gives the cues no end, so only the start time is
         // recorded.
         if (duration == -9223372036854775807L) {
            this.cues = ImmutableList.ofOne(cueList);
            this.cueTimes = new long[]{startTime};
            return;
         }

         // Example: start 1000 and duration 500 give times {1000, 1500}, holding the record's cues
         // and then an empty list.
         this.cues = ImmutableList.ofTwo(cueList, RegularImmutableList.EMPTY);
         this.cueTimes = new long[]{startTime, startTime + duration};
      } else {
         long[] times = new long[count * 2];
         // Unused trailing slots stay at Long.MAX_VALUE, which keeps the array sorted for the
         // binary search; cues.size(), not the array length, bounds the valid indexes.
         Arrays.fill(times, Long.MAX_VALUE);
         this.cueTimes = times;
         ArrayList list = new ArrayList();
         // Processing records in sorted order means each record only needs to be compared with the
         // last event written.
         RegularImmutableList sorted = ImmutableList.sortedCopyOf(COMPARATOR, eventTimesExcludingInitial);

         int filled;
         for (filled = 0; index < sorted.size; ++index) {
            EventRecord record = (EventRecord) sorted.get(index);
            startTime = record.startTime;
            duration = record.duration;
            ImmutableList recordCues = record.cues;
            if (startTime == -9223372036854775807L) {
               startTime = 0L;
            }

            long endTime = startTime + duration;
            if (filled != 0) {
               int last = filled - 1;
               long lastTime = this.cueTimes[last];
               // The record overlaps the last event. If that slot is an end marker at exactly this
               // start, the new cues simply take its place. Otherwise the last event's time is
               // pulled back to this start and its cues are replaced. Example: after 0–1000, a
               // record starting at 800 turns slot 1000 into 800, so the first cues end at 800.
               if (lastTime >= startTime) {
                  if (lastTime == startTime && ((ImmutableList) list.get(last)).isEmpty()) {
                     list.set(last, recordCues);
                  } else {
                     LogUtils.logWarning("CuesWithTimingSubtitle", "Truncating unsupported overlapping cues.");
                     this.cueTimes[last] = startTime;
                     list.set(last, recordCues);
                  }
               } else {
                  this.cueTimes[filled] = startTime;
                  list.add(recordCues);
                  ++filled;
               }
            } else {
               this.cueTimes[filled] = startTime;
               list.add(recordCues);
               ++filled;
            }

            // Each record adds at most two entries, so the count * 2 array always has room for
            // this end marker.
            if (duration != -9223372036854775807L) {
               this.cueTimes[filled] = endTime;
               list.add(RegularImmutableList.EMPTY);
               ++filled;
            }
         }

         this.cues = ImmutableList.copyOf(list);
      }

   }

   @Override
   public final int getCueIndexAtTime(long timeUs) {
      int index = ArrayBinarySearch.binarySearchFloor(this.cueTimes, timeUs, false);
      // A floor index at or past the cue count falls on a padding slot and is reported as -1.
      if (index < this.cues.size()) {
         return index;
      }
      return -1;
   }

   @Override
   public final List getCues(long timeUs) {
      int index = ArrayBinarySearch.binarySearchFloor(this.cueTimes, timeUs, false);
      // An index of -1 means no event starts at or before timeUs, so an empty list is returned.
      return index == -1 ? RegularImmutableList.EMPTY : (ImmutableList) this.cues.get(index);
   }

   @Override
   public final long getEventTime(int index) {
      boolean valid;
      if (index < this.cues.size()) {
         valid = true;
      } else {
         valid = false;
      }

      // Only indexes below the cue count are accepted; padding slots are rejected.
      Checks.checkArgument(valid);
      return this.cueTimes[index];
   }

   @Override
   public final int getEventCount() {
      return this.cues.size();
   }
}
