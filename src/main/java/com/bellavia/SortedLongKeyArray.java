/*
 * Map from long keys to objects held in final parallel arrays, where keys[0..size) is in ascending
 * order. indexOfKey searches that prefix. withEntry builds a new instance rather than changing
 * this one, dropping null-valued entries on the way.
 */
package com.bellavia;

public final class SortedLongKeyArray {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public SortedLongKeyArray(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search over the sorted keys; a miss gives a negative result.
    public final int indexOfKey(long key) {
        int high = size - 1;
        if (high != -1) {
            long[] keys = this.keys;
            int low = 0;
            // A single entry is checked directly: -1 when the key sorts before it, -2 when after.
            if (high != 0) {
                while (low <= high) {
                    // Addition binds before >>>, so this is (low + high) >>> 1; the unsigned shift
                    // keeps the midpoint non-negative even if the int sum overflows.
                    int mid = low + high >>> 1;
                    long diff = keys[mid] - key;
                    if (diff < 0L) {
                        low = mid + 1;
                        continue;
                    }
                    if (diff <= 0L) {
                        return mid;
                    }
                    high = mid - 1;
                }
                // A miss returns -(insertion point + 1). For keys [10, 20, 30] and key 25, low
                // moves to 2 and high to 1, giving -3, so inserting at index 2 keeps the order.
                low++;
                return -low;
            }
            long onlyKey = keys[0];
            if (onlyKey == key) {
                return 0;
            }
            if (onlyKey < key) {
                return -2;
            }
        }
        // An empty array also lands here, which reports insertion point 0.
        return -1;
    }

    // Returns a copy holding the non-null entries plus the given one, in key order.
    public final SortedLongKeyArray withEntry(long key, Object value) {
        Object[] values = this.values;
        int written = 0;
        int count = 0;
        // Non-null values are counted over the whole values array to size the copy.
        for (Object existing : values) {
            if (existing != null) {
                count++;
            }
        }
        int newSize = count + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            int read = 0;
            long[] keys;
            int size;
            while (true) {
                keys = this.keys;
                size = this.size;
                if (written >= newSize || read >= size) {
                    break;
                }
                long existingKey = keys[read];
                Object existing = values[read];
                // The new entry goes just before the first larger key, so an existing entry with
                // an equal key stays ahead of it. For example, keys [10, 30] with values [a, null]
                // plus key 20 copies 10, then inserts 20 and stops, and the null at 30 is dropped.
                if (existingKey > key) {
                    newKeys[written] = key;
                    newValues[written] = value;
                    written++;
                    break;
                }
                if (existing != null) {
                    newKeys[written] = existingKey;
                    newValues[written] = existing;
                    written++;
                }
                read++;
            }
            // If the scan ran out of keys without finding a larger one, the new entry belongs at
            // the end, at index count; for example, keys [10] plus key 20 gives [10, 20].
            if (read == size) {
                newKeys[count] = key;
                newValues[count] = value;
            } else {
                while (written < newSize) {
                    long existingKey = keys[read];
                    Object existing = values[read];
                    if (existing != null) {
                        newKeys[written] = existingKey;
                        newValues[written] = existing;
                        written++;
                    }
                    read++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new SortedLongKeyArray(newSize, newKeys, newValues);
    }
}
