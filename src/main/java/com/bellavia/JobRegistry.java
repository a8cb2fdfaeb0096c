/*
 * Keeps lists of jobs under int keys in an open-addressed hash map, alongside a pending map and an
 * index range. cancelAll resets the range to empty, clears pending jobs, and cancels and then
 * removes every active entry.
 */
package com.bellavia;

import java.util.List;

public abstract class JobRegistry {
   public final IntValueMapBuilder activeJobs;
   public final IntValueMapBuilder pendingJobs;
   public int maxIndex;
   public int minIndex;

   public JobRegistry(JsonAndProxyHelper helper) {
      IntValueMapBuilder emptyMap = TransitionDefaults.EMPTY;
      this.activeJobs = new IntValueMapBuilder();
      new IntSetBuilder();
      this.pendingJobs = new IntValueMapBuilder();
      // A minimum above the maximum marks the index range as empty.
      this.minIndex = Integer.MAX_VALUE;
      this.maxIndex = Integer.MIN_VALUE;
   }

   public final void cancelAll() {
      this.minIndex = Integer.MAX_VALUE;
      this.maxIndex = Integer.MIN_VALUE;
      this.pendingJobs.clear();
      IntValueMapBuilder jobs = this.activeJobs;
      long[] metadata = jobs.metadata;
      // Groups 0 to length - 2 are visited, one metadata byte per slot; with fewer than two words
      // there is nothing to scan.
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;

         // Walk every occupied slot, cancel the jobs stored there and remove the entry
         while (true) {
            long word = metadata[group];
            // The mask holds the high bit of each byte, so a group is skipped only when every byte
            // has its high bit set and bit 0 clear; any full slot, a byte below 128, makes the
            // test fail and the group is scanned.
            if ((~(word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
               // Before lastGroup, group - lastGroup is negative and its complement shifted right
               // by 31 is 0, giving 8 slots; at lastGroup the difference is 0, ~0 >>> 31 is 1, so
               // 7 slots are scanned and the method returns.
               int slotCount = 8 - (~(group - lastGroup) >>> 31);

               for (int slot = 0; slot < slotCount; slot++) {
                  if ((word & 255L) < 128L) {
                     // Slot index = group * 8 + slot addresses the parallel keys and values
                     // arrays.
                     int index = (group << 3) + slot;
                     int key = jobs.keys[index];
                     List list = (List) jobs.values[index];
                     int size = list.size();

                     for (int j = 0; j < size; j++) {
                        ((Cancellable2) list.get(j)).cancel();
                     }

                     // Removing inside the scan leaves it intact because word is a local copy of
                     // the metadata taken before the slots were visited.
                     jobs.removeValueAt(index);
                  }

                  word >>= 8;
               }

               if (slotCount != 8) {
                  return;
               }
            }

            if (group == lastGroup) {
               return;
            }

            group++;
         }
      }
   }
}
