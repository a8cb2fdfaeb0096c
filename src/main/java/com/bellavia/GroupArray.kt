/*
 * Base for an open-addressed hash set whose keys live in slots and whose per-slot control bytes
 * are packed eight to a Long in controlWords. contains probes groups of eight control bytes,
 * starting at an offset derived from the hash. equals, hashCode and toString walk controlWords
 * word by word, skipping words with no occupied byte. A control byte below 128 marks slot
 * word*8+byte as occupied. Subclasses must set controlWords, slots and capacityMask before any
 * member is used.
 */
package com.bellavia

abstract class GroupArray {

    lateinit var controlWords: LongArray
    lateinit var slots: Array<Any?>

    /**
     * Every slot index and probe offset is masked with this, so it stays within 0..capacityMask.
     */
    var capacityMask: Int = 0
    var size: Int = 0

    operator fun contains(element: Any?): Boolean {
        val hash = element.hashCode() * -862048943
        val propagatedHash = hash xor (hash shl 16)
        // The low 7 bits of the mixed hash become the tag, copied into all eight bytes so that one
        // XOR compares it against a whole group. The remaining bits choose the starting offset.
        val tag = (propagatedHash and 0x7f).toLong() * 0x0101_0101_0101_0101L

        val mask = capacityMask
        var offset = (propagatedHash ushr 7) and mask
        var probeStride = 0

        while (true) {
            val wordIndex = offset shr 3
            val shift = (offset and 7) shl 3

            // A group may start mid-word, so its bytes come from two adjacent words, and
            // controlWords needs a word past the last group start. When shift is 0, highMask is 0:
            // a Long shift by 64 acts as a shift by 0 and would otherwise OR in the whole next
            // word.
            val lower = controlWords[wordIndex] ushr shift
            val upper = controlWords[wordIndex + 1] shl (64 - shift)
            val highMask = -(shift.toLong()) shr 63
            val word = lower or (upper and highMask)

            var slots = word xor tag
            // This sets the high bit of each byte that may equal the tag, and every hit is then
            // confirmed by the slot comparison below.
            slots = slots.inv() and (slots - 0x0101_0101_0101_0101) and 0x8080_8080_8080_8080uL.toLong()
            while (slots != 0L) {
                val index = ((slots.countTrailingZeroBits() ushr 3) + offset) and mask
                if (this.slots[index] == element) {
                    return true
                }

                slots = slots and (slots - 1)
            }

            // Returns false once the group holds a byte whose high bit is set and whose bit 1 is
            // clear.
            if (word and (word.inv() shl 6) and 0x8080_8080_8080_8080uL.toLong() != 0L) {
                return false
            }

            // The stride grows by 8 each round, so the group start moves 8, then 24, then 48 bytes
            // past the first offset.
            offset = (offset + probeStride + 8) and mask
            probeStride += 8
        }
    }

    fun isEmpty(): Boolean {
        return size == 0
    }

    fun isNotEmpty(): Boolean {
        return size != 0
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GroupArray) return false

        if (other.size != size) return false

        // The walk stops one word short of the end, so the final word of controlWords is never
        // scanned.
        val last = this.controlWords.size - 2
        for (i in 0..last) {
            var word = controlWords[i]

            if (word.inv() shl 7 and word and 0x8080_8080_8080_8080uL.toLong() != 0x8080_8080_8080_8080uL.toLong()) {
                // This is 0 for every word before last and 1 for last, because i-last is negative
                // before it and its inverse then has a clear sign bit. The last word therefore
                // scans only 7 bytes and then ends the walk.
                val empty = ((i - last).inv() ushr 31)
                for (j in 0 until 8 - empty) {
                    if (word and 0xffL < 128) {
                        // Only one direction is checked: with equal sizes, every occupied key of
                        // this must be found in other.
                        if (!other.contains(slots[(i shl 3) + j])) {
                            return false
                        }
                    }
                    word = word shr 8
                }
                if (empty != 0) return true
            }
        }

        return true
    }

    final override fun hashCode(): Int {
        // Seeded with capacityMask and size. Each occupied key's hash is then added, so slot order
        // does not change the sum.
        var hash = capacityMask * 31 + size

        val last = this.controlWords.size - 2

        for (i in 0..last) {
            var word = controlWords[i]
            if (word.inv() shl 7 and word and 0x8080_8080_8080_8080uL.toLong() != 0x8080_8080_8080_8080uL.toLong()) {
                val empty = ((i - last).inv() ushr 31)
                for (j in 0 until 8 - empty) {
                    if ((word and 0xffL) < 128) {
                        val key = slots[(i shl 3) + j]

                        // A set that contains itself adds 0 for that key instead of recursing into
                        // this hashCode.
                        val keyHash = if (key == this) 0 else key.hashCode()
                        hash += keyHash
                    }
                    word = word shr 8
                }
                if (empty != 0) return hash
            }
        }

        return hash
    }

    final override fun toString(): String {
        val transform: ValueAction = ValueAction(this, 14)

        val sb = StringBuilder().append('[')
        var count = 0

        val last = this.controlWords.size - 2
        loop@ for (i in 0..last) {
            var word = controlWords[i]

            if (word.inv() shl 7 and word and 0x8080_8080_8080_8080uL.toLong() != 0x8080_8080_8080_8080uL.toLong()) {
                val empty = ((i - last).inv() ushr 31)

                for (j in 0 until 8 - empty) {
                    if ((word and 0xffL) < 128) {
                        val key = slots[(i shl 3) + j]

                        if (count == -1) {
                            sb.append("...")
                            return sb.toString()
                        }
                        if (count != 0) {
                            sb.append(", ")
                        }

                        // Each key is rendered through the ValueAction built above and cast to
                        // CharSequence; keys are separated by ", " inside brackets.
                        sb.append(transform.invoke(key) as CharSequence)
                        count++
                    }

                    word = word shr 8
                }

                if (empty != 0) break@loop
            }
        }
        sb.append(']')
        return sb.toString()
    }
}
