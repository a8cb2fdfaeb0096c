/*
 * Provides lookup, equality, hashing and printing for a set of Long values kept by open
 * addressing. elements holds one value per slot, and metadata packs one byte per slot, eight bytes
 * to a Long. contains splits a hash into a 7-bit tag and a start index, then scans eight-slot
 * windows for that tag. equals, hashCode and toString walk metadata group by group and read only
 * slots whose byte is below 128. metadata, elements, capacityMask and size must be assigned before
 * any method runs.
 */
package com.bellavia

abstract class LongSet {
    // Probes the metadata groups for a slot whose element equals [l].
    fun contains(l : Long): Boolean {
        val slot = l.hashCode() * -862048943
        val shiftAmount = slot xor (slot shl 16)
        // The low 7 bits are the tag compared against metadata bytes, and the bits above them pick
        // the start slot.
        val shiftAmount2 = shiftAmount and 127
        val myPower = capacityMask
        var index = (shiftAmount ushr 7) and myPower
        var step = 0
        while (true) {
            val meta = this.metadata
            val group = index shr 3
            val offset = (index and 7) shl 3
            val low = meta[group] ushr offset
            // This reads eight bytes starting at any slot, across two words. When offset is 0,
            // shifting by 64 acts as shifting by 0 on the JVM, and the mask (-offset shr 63) is 0,
            // so the second word is dropped. For any other offset the mask is all ones.
            val probe = ((meta[group + 1] shl (64 - offset)) and (-offset.toLong() shr 63)) or low
            val matchBits = (shiftAmount2 * 72340172838076673L) xor probe
            // candidates has one high bit set per byte that may hold the tag; the elements
            // comparison below rejects false hits.
            var candidates = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472L
            while (true) {
                val found: Int
                if (candidates != 0L) {
                    // The byte position within the window is added to index and wrapped. For
                    // example, index 13 plus byte 2 gives slot 15.
                    found = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + index) and myPower
                    if (elements[found] != l) {
                        // Clears the lowest set bit so the next candidate byte is tried.
                        candidates = candidates and (candidates - 1L)
                        continue
                    }
                } else {
                    // If no byte in the window passes this test, probing moves on by a step that
                    // grows by 8 each time. From index 5 the next windows start at 13 and then 29,
                    // wrapped by capacityMask. Otherwise the search ends with false.
                    if ((probe and (probe.inv() shl 6) and -9187201950435737472L) == 0L) {
                        step += 8
                        index = (index + step) and myPower
                        break
                    }
                    found = -1
                }
                return found >= 0
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) { return true }
        if (other !is LongSet) { return false }
        val other = other as LongSet
        // With equal sizes, finding every element of this set in other is enough for equality.
        if (other.size != size) {
            return false
        } else {
            val m = this.elements
            val mm = this.metadata
            val meta = mm.size-2
            if (meta >= 0) {
                var i = 0
                while (true) {
                    var wi: Long = mm[i].toLong()
                        if (((wi.inv() shl 7) and wi and -9187201950435737472L) != -9187201950435737472L) {
                            // This gives 8 for each group before the last. For i == meta,
                            // (0).inv() ushr 31 is 1, so the last group scans only 7 slots and the
                            // loop then breaks.
                            val bitCount = 8 - ((i - meta).inv() ushr 31)

                            var jI = 0
                            while (jI < bitCount) {
                                // Slot index is group times 8 plus byte position; group 2, byte 3
                                // is slot 19.
                                if ((wi and 255.toLong()) < 128.toLong() && !other.contains(m.get((i shl 3)+jI))) {
                                    return false
                                }
                                // Shifting by 8 moves the next slot's byte into the low bits.
                                wi = wi shr 8
                                jI += 1
                            }
                            if (bitCount != 8) {
                                break
                            }
                        }
                        // meta is the last group index; metadata has one more word, which contains
                        // reads past the last group.
                        if (i == meta) {
                        break
                    }
                    i += 1
                }
            }
            return true
        }
    }

    override fun hashCode(): Int {
        // A sum of element hashes does not depend on slot order, so two sets that are equal give
        // the same hash.
        var h = 0
        val snd = this.elements
        val fst = this.metadata
        var i = 0
        val meta = fst.size-2
        // Fewer than two metadata words means no groups are scanned and the hash is 0.
        if (meta < 0) {
            return 0
        }
        while (true) {
            var wi: Long = fst[i].toLong()
            if (((wi.inv() shl 7) and wi and -9187201950435737472L) == -9187201950435737472L) {
                // no occupied slot in this group
            } else {
                var bitCount = 0
                bitCount = 8 - ((i - meta).inv() ushr 31)

                var jI = 0
                while (jI < bitCount) {
                    if ((wi and 255.toLong()) < 128.toLong()) {
                        val eff = snd.get((i shl 3) + jI)
                        h = h + eff.hashCode()
                    }
                    wi = wi shr 8
                    jI+=1
                }

                if (bitCount != 8) {
                    break
                }
            }

            if (i == meta) {

                break

            }
            i+=1
        }
        return h
    }
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[")
        val snd = this.elements
        val fst = this.metadata
        var i = 0
        var count = 0
        val meta = fst.size-2
        // With no groups to scan, the result is "[]".
        if (meta < 0) {
            sb.append("]")
            return sb.toString()
        }
        while (true) {
            var wi: Long = fst[i].toLong()
            if (((wi.inv() shl 7) and wi and -9187201950435737472L) == -9187201950435737472L) {
                // no occupied slot in this group
            } else {
                var bitCount = 0
                bitCount = 8 - ((i - meta).inv() ushr 31)

                var jI = 0
                while (jI < bitCount) {
                    if ((wi and 255.toLong()) < 128.toLong()) {
                        val eff = snd.get((i shl 3) + jI)
                        if (count == -1) {
                            sb.append("...")
                            return sb.toString()
                        }
                        // A separator is written before every element except the first.
                        if (count != 0) {
                            sb.append(", ")
                        }
                        sb.append(eff)
                        count++
                    }
                    wi = wi shr 8
                    jI+=1
                }

                if (bitCount != 8) {
                    break
                }
            }

            if (i == meta) {

                break

            }
            i+=1
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Holds one byte per slot, eight per Long, plus a trailing word.
     */
    lateinit var metadata: LongArray
    lateinit var elements: LongArray
    /**
     * Applied with and to wrap slot indexes during probing.
     */
    var capacityMask: Int = 0
    /**
     * Compared first in equals; the metadata scan does not change it.
     */
    var size: Int = 0
}
