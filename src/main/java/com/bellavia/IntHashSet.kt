@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.collection.EmptyIntArray
import androidx.collection.EmptyLongArray

/**
 * Open-addressing set of Int keys with one control byte per slot, packed eight to a Long in
 * controlWords; a byte below 0x80 marks a full slot and keys holds its element at the same index.
 */
abstract class IntHashSet {
    @JvmField
    var size = 0

    @JvmField
    var mask = 0

    @JvmField
    var keys = EmptyIntArray

    @JvmField
    var controlWords = EmptyLongArray

    /**
     * Returns `true` if this set contains the specified element. The complexity of checking
     * the presence of an element is `O(1)`.
     *
     * @param element The element whose presence in this set is to be tested.
     *
     * @return `true` if this set contains the specified element.
     */
    operator fun contains(element: Int): Boolean {
        // Multiplying by an odd constant and folding the low half up spreads nearby keys; the low
        // 7 bits become the per-slot tag and the rest pick the first group.
        val hash = element.hashCode() * -862048943
        val spreadHash = hash xor (hash shl 16)
        val hash2 = spreadHash and 0x7f
        val probeMask = mask
        // probeMask is the slot count minus one, so offsets wrap around the table.
        var probeOffset = (spreadHash ushr 7) and probeMask
        var probeIndex = 0
        while (true) {
            val metadata = controlWords
            val wordIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // The 8 control bytes starting at probeOffset may span two words.
            val group = ((metadata[wordIndex + 1] shl (64 - bitOffset)) and ((-bitOffset.toLong()) shr 63)) or
                (metadata[wordIndex] ushr bitOffset)
            // XOR turns each control byte equal to the tag into zero, and the next line sets the
            // high bit of every zero byte.
            val cmp = (hash2 * 0x0101010101010101L) xor group
            var matches = cmp.inv() and (cmp - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Each set high bit sits in byte n of the group, so shifting the trailing-zero
                // count right by 3 gives n, the slot relative to probeOffset.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (keys[index] == element) return true
                // Clears the lowest match so the next candidate slot is tried.
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) break
            // Growing steps of 8, 16, 24 slots give triangular probing, which with a power-of-two
            // table visits every group.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
        return false
    }

    /**
     * Compares the specified object [other] with this set for equality. Returns `true` if [other] is a set
     * of the same size, which contains the same elements.
     *
     * @return `true` if the specified object is equal to this set.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntHashSet) return false

        // Equal sizes plus every element of this set being in other means both hold the same
        // elements.
        if (other.size != size) return false

        val keys = keys
        val m = controlWords
        // The last word is left out of the scan, the one before it is the last group visited.
        val lastIndex = m.size - 2

        for (i in 0..lastIndex) {
            var slots = m[i]
            // Groups in which every slot is empty or deleted are skipped.
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Only 7 slots of the last group are checked.
                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                var o = 0
                while (o < slotCount) {
                    // A control byte below 0x80 is a full slot; empty and deleted bytes have the
                    // high bit set.
                    if ((slots and 0xffL) < 0x80L) {
                        val idx = (i shl 3) + o
                        val element = keys[idx]
                        if (!other.contains(element)) return false
                    }

                    slots = slots shr 8
                    o++
                }
                // The shorter group is the last one, so nothing remains to scan.
                if (slotCount != 8) return true
            }
        }
        return true
    }

    /**
     * Returns the hash code value for this set, which is the sum of the hash codes of its elements.
     *
     * @return the hash code value for this set.
     */
    final override fun hashCode(): Int {
        // Summing element hashes makes the result independent of slot order, so equal sets give
        // equal hashes.
        var result = 0
        val keys = keys
        val m = controlWords
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slots = m[i]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                var o = 0
                while (o < slotCount) {
                    if ((slots and 0xffL) < 0x80L) result += keys[(i shl 3) + o].hashCode()
                    slots = slots shr 8
                    o++
                }
                if (slotCount != 8) return result
            }
        }

        return result
    }

    /**
     * Returns the string representation of this set including elements delimited by commas and in square brackets.
     *
     * @return the string representation of this set.
     */
    final override fun toString(): String {
        val result = StringBuilder()
        result.append('[')
        val keys = keys
        val m = controlWords
        val lastIndex = m.size - 2
        var count = 0
        for (i in 0..lastIndex) {
            var slots = m[i]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                var o = 0
                while (o < slotCount) {
                    if ((slots and 0xffL) < 0x80L) {
                        val element = keys[(i shl 3) + o]
                        // count never reaches -1, so the output is never truncated.
                        if (count == -1) {
                            result.append("...")
                            return result.toString()
                        }
                        // Separators go between elements only, so an empty set prints "[]".
                        if (count != 0) result.append(", ")
                        result.append(element)
                        count++
                    }
                    slots = slots shr 8
                    o++
                }
                if (slotCount != 8) break
            }
        }
        result.append(']')
        return result.toString()
    }
}
