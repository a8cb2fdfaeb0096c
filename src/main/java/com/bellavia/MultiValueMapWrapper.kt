@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import java.util.NoSuchElementException

/**
 * Holds several values under one key: one value is stored bare, two or more as a
 * MutableObjectList.
 */
@JvmInline public value class MultiValueMapWrapper(public val map: MutableScatterMap<Any?, Any?>) {

    /**
     * Removes and returns the last value stored under the null key, or null if none exists.
     * When only one value is left in a list, the list is replaced by that value.
     */
    public fun popLast(): Any? {
        // Only the null key is read; values stored under any other key are never popped here.
        val entry = map.get(null) ?: return null

        if (entry is MutableObjectList<*>) {
            if (entry.isEmpty()) throw NoSuchElementException("List is empty.")
            val lastIndex = entry._size - 1
            val last = entry.get(lastIndex)
            entry.removeAt(lastIndex)
            if (entry.isEmpty()) {
                map.remove(null)
            }
            // Shrinking to one element turns the entry back into a bare value, so two pushes and
            // one pop leave a single stored item, not a list.
            if (entry._size == 1) {
                map.set(null, entry.first())
            }
            return last
        }
        map.remove(null)
        return entry
    }

    /**
     * Returns a list representation of this map.
     * The results are returned in an unspecified order per entry.
     * Hence, imposing order is the responsibility of the user.
     */
    public fun flatten(): MutableObjectList<Any?> {
        if (map.isEmpty()) {
            return MutableObjectList<Any?>()
        }
        val result = MutableObjectList<Any?>()
        val slots = map.values
        val metadata = map.metadata
        // The metadata array keeps a trailing sentinel group, so the last real group index is size
        // minus 2.
        val lastIndex = metadata.size - 2
        // Walk the control bytes and collect the value of every occupied slot.
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // This test skips a group of eight control bytes at once when none of its slots
                // are full.
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // On the last group this gives 7 instead of 8, leaving out the sentinel byte;
                    // on earlier groups it gives 8.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        // A control byte below 0x80 marks a full slot; empty and deleted slots
                        // have the high bit set.
                        if ((slot and 0xFFL) < 0x80L) {
                            val value = slots[(i shl 3) + j]
                            // List entries are flattened so every stored value appears once in the
                            // result.
                            if (value is MutableObjectList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                result.addAll(value as MutableObjectList<Any?>)
                            } else {
                                result.add(value)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) return result
                }
                if (i == lastIndex) return result
                i++
            }
        }
        return result
    }

    override fun toString(): String = "MultiValueMap(map=$map)"
}
