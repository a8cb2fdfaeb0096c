/*
 * Open-addressing int-to-int hash map in the Swiss-table style. Each slot has a control byte
 * packed eight to a long: 0x80 empty, 0xFE deleted, 0xFF end marker, or a 7-bit hash tag when
 * full, with keys and values in parallel arrays. Probing tests eight control bytes at a time with
 * word-wide bit tricks, and growthLeft tells insert when it must rehash in place or grow.
 */
package com.bellavia;

import kotlin.collections.ArraysKt;

public final class SwissTable extends IntIntHashMapBase {
      /**
       * Empty slots that can still be filled before insert must rehash or grow; reusing a deleted
       * slot does not lower it.
       */
      public int growthLeft;

      public SwissTable(int initialCapacity) {
          controlBytes = ScatterMapUtils.EMPTY_GROUP;
          values = keys = IntArrays.EMPTY;
          // Only a negative value reaches ErrorUtils.fail, and the throw null stops construction
          // if that call returns.
          if (initialCapacity < 0) {
              ErrorUtils.fail("Capacity must be a positive value.");
              throw null;
          }
          allocate(ScatterMapUtils.unloadedCapacity(initialCapacity));
      }

       public SwissTable() {
           this(6);
        }

    public final void clear() {
            this.size = 0;
            // The shared empty group is never refilled. A real table has every byte reset to 0x80,
            // mirror included, and then the 0xFF end marker is written again at byte capacityMask.
            if (this.controlBytes != ScatterMapUtils.EMPTY_GROUP) {
               NullableIntUtilsKt.fill(this.controlBytes, -9187201950435737472L);
               long[] c = this.controlBytes;
                int d = this.capacityMask;
                int i = d >> 3;
                long j = c[i];
                long e = 255L << ((d & 7) << 3);
                c[i] = j & ~e | e;

            }


         // With size 0 this restores the full fill budget of the current capacity.
         this.growthLeft = ScatterMapUtils.loadedCapacity(this.capacityMask) - this.size;
        }



         // Returns the first empty or deleted slot on the probe sequence for the given hash
         public final int findSlot(final int hash) {
            // Probes group by group with offsets growing by 8, 16, 24 and so on: starting at 3
            // with mask 31, the groups start at 3, 11, 27, then 19.
            int i = hash & (capacityMask);
            for (int step = 0; ; i = i + step & capacityMask) {
                long[] controlBytes = this.controlBytes;
                int word = i >> 3;
                // Reads the eight control bytes from slot i onward, aligned or not, by joining two
                // adjacent longs.
                int shift = (i & 7) << 3;
                long low = controlBytes[word] >>> shift;
                // Java uses only the low 6 bits of a shift count, so << 64 would leave the next
                // word unchanged. -(long)shift >> 63 is all ones only when shift > 0, which drops
                // that word when i is aligned.
                long d = controlBytes[word + 1] << 64 - shift & -(long) shift >> 63 | low;
                // Keeps bytes with bit 7 set and bit 0 clear: empty 0x80 and deleted 0xFE match,
                // while the 0xFF end marker and full bytes (below 0x80) do not.
                long f = d & ~d << 7 & 0x8080808080808080L;
                if (f != 0L) {
                    // Trailing zeros >> 3 gives the matching byte's offset in the group: a match
                    // in byte 2 of the group at 27 with mask 31 gives slot 29.
                    return i + (Long.numberOfTrailingZeros(f) >> 3) & capacityMask;
                }
                step += 8;
            }
        }

        public final void allocate(final int capacity) {

            int j=0;
            if (capacity > 0) {
                // A nonzero request gets at least 7 slots, and capacityMask holds the slot count
                // that the key and value arrays are sized to.
                j= Math.max(7, ScatterMapUtils.normalizeCapacity(capacity));

            }
            this.capacityMask = j;
            long[] controlBytes;
            if (j == 0) {
                controlBytes = ScatterMapUtils.EMPTY_GROUP;
            } else {
                // Makes room for every slot, the end marker and 7 mirror bytes, rounded up to
                // whole longs: 7 slots give (7+15 & ~7) >> 3 = 2 longs, and 15 slots give 3.
                controlBytes = new long[(j + 15 & ~7) >> 3];
                NullableIntUtilsKt.fill(controlBytes, -9187201950435737472L);
            }

            this.controlBytes = controlBytes;
            int capacityv2 = this.capacityMask;
            int d = capacityv2 >> 3;
            long j0 = controlBytes[d];
            long e = 255L << ((capacityv2 & 7) << 3);
            // Writes 0xFF into byte capacityMask, the byte just after the last slot.
            controlBytes[d] = j0 & ~e | e;
            // Uses the current size, so during a grow the entries about to be copied back are
            // already counted.
            this.growthLeft = ScatterMapUtils.loadedCapacity(this.capacityMask) - this.size;
            this.keys = new int[j];
            this.values = new int[j];

        }

         // Inserts the key or replaces its value
         public final void insert(final int key, final int value) {
            // Mixes the key by multiplying it and xoring its low 16 bits into the high half. The
            // upper 25 bits then pick the probe start and the low 7 bits become the tag, which is
            // why a full byte is always below 0x80.
            final int hash1 = Integer.hashCode(key) * -862048943;
            final int hash2 = hash1 ^ (hash1 << 16);
            final int slot = hash2 >>> 7;
            final int h2 = hash2 & 127;
            final int mask = this.capacityMask;
            int i = slot & mask;
            int step = 0;
            while (true) {
                long[] controlBytes = this.controlBytes;
                int word = i >> 3;
                int shift = (i & 7) << 3;
                long low = controlBytes[word] >>> shift;
                long d = -(long) shift >> 63 & controlBytes[word + 1] << 64 - shift | low;
                long tag = h2;
                // Xoring with the tag copied into all eight bytes turns each byte equal to the tag
                // into zero.
                long m = d ^ tag * 72340172838076673L;
                // This zero-byte test sets bit 7 of every zero byte of m, and it can flag extra
                // bytes, which the key comparison rejects.
                long f = m - 72340172838076673L & ~m & 0x8080808080808080L;
                while (true) {
                    int target;
                    if (f != 0L) {
                        target = (Long.numberOfTrailingZeros(f) >> 3) + i & mask;
                        if (this.keys[target] != key) {
                            // Clears the lowest candidate bit and tries the next candidate in the
                            // same group.
                            f &= f - 1L;
                            continue;
                        }
                    } else {
                        // An empty byte ends the probe chain, so the key is absent and is
                        // inserted; a group without one sends the probe on to the next group.
                        if ((d & ~d << 6 & 0x8080808080808080L) == 0L) {
                            step += 8;
                            i = i + step & mask;
                            break;
                        }
                        int indexv2 = findSlot(slot);
                        // A deleted slot can be reused without growth, so a rehash happens only
                        // when no growth is left and the chosen slot is empty.
                        if (growthLeft == 0 && (this.controlBytes[indexv2 >> 3] >> ((indexv2 & 7) << 3) & 255L) != 254L) {
                            int capacity = this.capacityMask;

                            // Rehashes in place when there are more than 8 slots and the table is
                            // at most 25/32 full. With 15 slots, 11 entries (352 <= 375) rehash in
                            // place while 12 (384) grow, and a 7-slot table always grows.
                            if (capacity > 8 && (long) this.size * 32L <= (long) capacity * 25L) {
                                // Rehash in place to reclaim deleted slots
                                final long[] controlBytes2 = this.controlBytes;
                                final int capacity2 = this.capacityMask;
                                final int[] keys2 = this.keys;
                                final int[] values2 = this.values;
                                final int groupCount = capacity2 + 7 >> 3;
                                for (int i1 = 0; i1 < groupCount; ++i1) {
                                    final long l = controlBytes2[i1] & 0x8080808080808080L;
                                    // Per byte, ~l + (l >>> 7) turns a byte with bit 7 set (empty,
                                    // deleted or end marker) into 0x80. After the 0xFE mask, every
                                    // full byte becomes 0xFE, marking an entry still to be placed.
                                    controlBytes2[i1] = 0xfefefefefefefefeL & ~l + (l >>> 7);
                                }
                                int lastIndex = ArraysKt.getLastIndex(controlBytes2);
                                int beforeLast = lastIndex - 1;
                                // The step above turned the 0xFF end marker into 0x80, so it is
                                // restored as the top byte of the second-to-last word, and the
                                // mirror word is copied from word 0.
                                controlBytes2[beforeLast] = controlBytes2[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                                controlBytes2[lastIndex] = controlBytes2[0];
                                int i2 = 0;
                                while (i2 != capacity2) {
                                    final int group = i2 >> 3;
                                    final long c2 = controlBytes2[group];
                                    final int n1 = (i2 & 7) << 3;
                                    final long m1 = c2 >> n1 & 0xffL;
                                    // Only bytes still at 0xFE, the entries not yet placed, are
                                    // handled.
                                    if (m1 == 128L || m1 != 254L) {
                                        i2++;
                                        continue;
                                    }
                                    final int hash4 = Integer.hashCode(keys2[i2]) * -862048943;
                                    final int hash5 = hash4 ^ (hash4 << 16);
                                    final int slot4 = hash5 >>> 7;
                                    final int slot5 = findSlot(slot4);
                                    final int probeStart = slot4 & capacity2;
                                    // If the best free slot is in the same probe group as the
                                    // entry's current slot, counted from its probe start, the
                                    // entry stays put and only its tag is written back.
                                    if ((slot5 - probeStart & capacity2) / 8 == (i2 - probeStart & capacity2) / 8) {
                                        controlBytes2[group] = (long) (hash5 & 127) << n1 | controlBytes2[group] & ~(255L << n1);
                                        // Keeps the tail mirror equal to word 0, except for its
                                        // top byte, which is set to 0x80.
                                        controlBytes2[controlBytes2.length - 1] = controlBytes2[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                        i2++;
                                        continue;
                                    }
                                    final int n = slot5 >> 3;
                                    final long controlbyte = controlBytes2[n];
                                    final int n2 = (slot5 & 7) << 3;
                                    // Empty target: the entry moves there and its old slot becomes
                                    // empty.
                                    if ((controlbyte >> n2 & 0xffL) == 128L) {
                                        controlBytes2[n] = ~(255L << n2) & controlbyte | (long) (hash5 & 127) << n2;
                                        controlBytes2[group] = controlBytes2[group] & ~(255L << n1) | 128L << n1;
                                        keys2[slot5] = keys2[i2];
                                        keys2[i2] = 0;
                                        values2[slot5] = values2[i2];
                                        values2[i2] = 0;
                                    } else {
                                        // Target still holds an unplaced entry, so the two swap,
                                        // and --i2 makes the loop handle the entry now at i2
                                        // before moving on.
                                        controlBytes2[n] = (long) (hash5 & 127) << n2 | ~(255L << n2) & controlbyte;
                                        int keys12 = keys2[slot5];
                                        keys2[slot5] = keys2[i2];
                                        keys2[i2] = keys12;
                                        int values12 = values2[slot5];
                                        values2[slot5] = values2[i2];
                                        values2[i2] = values12;
                                        --i2;
                                    }
                                    controlBytes2[controlBytes2.length - 1] = controlBytes2[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    i2++;
                                }
                                // No deleted slots remain, so growth is recomputed from size
                                // alone.
                                this.growthLeft = ScatterMapUtils.loadedCapacity(this.capacityMask) - this.size;
                            } else {
                                // Grow and rehash every live entry into the new table
                                final int newCapacity = ScatterMapUtils.nextCapacity(capacity);
                                final long[] controlBytes3 = this.controlBytes;
                                final int[] keys3 = this.keys;
                                final int[] values3 = this.values;
                                final int capacity3 = this.capacityMask;
                                this.allocate(newCapacity);
                                final long[] controlBytes4 = this.controlBytes;
                                final int[] keys4 = this.keys;
                                final int[] values4 = this.values;
                                final int capacity4 = this.capacityMask;
                                for (int n3 = 0; n3 < capacity3; ++n3) {
                                    // Bytes below 0x80 are full slots. Keys are unique here, so
                                    // each goes to findSlot's first free slot without a key check.
                                    if ((controlBytes3[n3 >> 3] >> ((n3 & 7) << 3) & 255L) < 128L) {
                                        final int n4 = keys3[n3];
                                        final int hash7 = Integer.hashCode(n4) * -862048943;
                                        final int hash8 = hash7 ^ (hash7 << 16);
                                        final int slot6 = findSlot(hash8 >>> 7);
                                        final int n5 = slot6 >> 3;
                                        final int n6 = (slot6 & 7) << 3;
                                        controlBytes4[n5] = (controlBytes4[n5] & ~(255L << n6)) | (long) (hash8 & 127) << n6;
                                        // Copies the word to its mirror target: for slots 0 to 6
                                        // that is the tail word, so slot 2 with mask 15 writes
                                        // word (7 + (-5 & 15)) >> 3 = 2; for other slots it is the
                                        // word itself.
                                        controlBytes4[(capacity4 & 7) + (capacity4 & (slot6 - 7)) >> 3] = controlBytes4[n5];
                                        keys4[slot6] = n4;
                                        values4[slot6] = values3[n3];
                                    }
                                }
                            }
                            // The layout has changed, so the free slot must be found again.
                            indexv2 = this.findSlot(slot);
                        }
                        ++this.size;
                        final long[] controlBytes5 = this.controlBytes;
                        final int n8 = indexv2 >> 3;
                        final int n9 = (indexv2 & 7) << 3;
                        final long n7 = controlBytes5[n8];
                        // Only filling an empty slot uses up growth; taking a deleted slot does
                        // not.
                        this.growthLeft -= ((n7 >> n9 & 255L) == 128L ? 1 : 0);
                        final int capacityv3 = this.capacityMask;
                        controlBytes5[n8] = (n7 & ~(255L << n9)) | tag << n9;
                        controlBytes5[(capacityv3 & 7) + (capacityv3 & (indexv2 - 7)) >> 3] = controlBytes5[n8];
                        // A new slot is carried as ~index and flipped back below, so the insert
                        // and replace paths end in the same write.
                        target = ~indexv2;
                    }
                    if (target < 0) {
                        target = ~target;
                    }
                    this.keys[target] = key;
                    this.values[target] = value;
                    return;
                }
            }
        }


}
