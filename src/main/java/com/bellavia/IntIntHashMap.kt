/*
 * Looks up, compares, hashes and prints int-to-int entries kept in parallel keys and values
 * arrays, with one control byte per slot packed eight to a long in controlBytes. findIndex probes
 * eight slots at a time against a 7-bit hash fragment, and get and equals rely on it. equals,
 * hashCode and toString visit only slots whose control byte has its high bit clear.
 */
package com.bellavia

abstract class IntIntHashMap {
    @JvmField
    var controlBytes: LongArray = LongArray(0)
    @JvmField
    var keys: IntArray = intArrayOf()
    @JvmField
    var values: IntArray = intArrayOf()

    /**
     * Every slot index is and-ed with this, so probes wrap into 0..capacityMask.
     */
    @JvmField
    var capacityMask = 0
    @JvmField
    var size = 0

    fun findIndex(key: Int): Int {
        val hashed = key.hashCode() * -862048943
        val hash = hashed xor (hashed shl 16)
        val mask = this.capacityMask
        val h2 = hash and 0x7F
        // The low 7 bits of the mixed hash become h2, the fragment compared against control bytes,
        // and the higher bits pick the starting slot.
        var index = (hash ushr 7) and mask
        var offset = 0
        while (true) {
            // read the 8 control bytes starting at index, which may span two longs
            val shift = ((index and 7) shl 3).toLong()

            // (-shift shr 63) is all ones only when shift > 0; at shift 0 it drops the second
            // long, since shl 64 would act as shl 0. Example: index 10 gives shift 16, taking
            // bytes 2..7 of long 1 and bytes 0..1 of long 2.
            val group = ((controlBytes[index shr 3] ushr shift.toInt()) or
                    (controlBytes[(index shr 3) + 1] shl (64 - shift.toInt()) and (-shift shr 63)))
            val m = group xor (h2 * 0x0101010101010101L)
            // Multiplying h2 by the repeated-0x01 constant copies it into all eight bytes, so m
            // has a zero byte wherever a control byte equals h2; this sets the high bit of such
            // bytes, and the key check rejects false hits.
            var isMatch = (m - 0x0101010101010101L) and m.inv() and -0x7f7f7f7f7f7f7f80L
            while (isMatch != 0L) {
                // A matched byte's flag sits at bit 8*i+7, so trailing zeros shr 3 gives its
                // position i in the group.
                val i = (isMatch.countTrailingZeroBits() shr 3)
                val slot = (i + index) and mask

                if (key == keys[slot]) {
                    return slot
                }

                // clear the smallest set bit and the following zeroes; it removes the element
                // we just checked above from the further processing
                isMatch = isMatch and (isMatch - 1)
            }

            // an empty slot in the group ends the probe sequence
            if (((group and (group.inv() shl 6)) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return -1 // key not found
            }

            // The step grows by 8 each round, so groups are visited at triangular offsets 8, 24,
            // 48 from the start.
            offset += 8
            index = (index + offset) and mask
        }
    }

    fun get(key: Int) : Int {
        val index = findIndex(key)
        return if (index >= 0) return values[index] else -1
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntIntHashMap) return false
        // With equal sizes, finding every entry of this map in other with the same value proves
        // equality.
        if (other.size != this.size) return false

        var i = 0
        val keysLocal = this.keys
        val valuesLocal = this.values
        val cLocal = this.controlBytes
        val lastIndex = cLocal.size - 2
        while (i < cLocal.size - 1) {
            val c = cLocal[i]
            // skip groups without any full slot
            if ((c and (c.inv() shl 7) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // (i - lastIndex).inv() ushr 31 is 1 only when i == lastIndex, so that long
                // contributes 7 slots and earlier ones 8; with 4 longs, lastIndex is 2.
                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until groupSize) {
                    if (((c shr (j * 8)) and 0xFFL) < 128L) {
                        val index = (i shl 3) + j
                        val key = keysLocal[index]
                        val value = valuesLocal[index]

                        val otherIndex = other.findIndex(key)
                        if (otherIndex < 0 || value != other.values[otherIndex]) {
                            return false
                        }
                    }
                }
            }
            i++
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0

        val key = keys
        val value = values
        val cLocal = controlBytes
        val lastIndex = cLocal.size - 2

        var i = 0
        while (i < cLocal.size - 1) {
            val c = cLocal[i]
            if ((c and (c.inv() shl 7) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until groupSize) {
                    if (((c shr (j * 8)) and 0xFFL) < 128L) {
                        val index = (i shl 3) + j
                        // Summing key xor value per entry makes the result independent of slot
                        // layout, so maps equal under equals hash alike.
                        result += key[index].hashCode() xor value[index].hashCode()
                    }
                }
            }
            i++
        }

        return result
    }

    override fun toString(): String {
        val size = this.size
        if (size == 0) {
            return "{}"
        }

        val builder = StringBuilder("{")
        var entriesAdded = 0

        val keysLocal = this.keys
        val valuesLocal = this.values
        val cLocal = this.controlBytes
        val lastIndex = cLocal.size - 2

        for (i in 0 until cLocal.size - 1) {
            val c = cLocal[i]
            if ((c and (c.inv() shl 7) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until groupSize) {
                    if (((c shr (j * 8)) and 0xFFL) < 128L) {
                        val index = (i shl 3) + j
                        builder.append(keysLocal[index])
                        builder.append("=")
                        builder.append(valuesLocal[index])
                        entriesAdded++
                        if (entriesAdded < size) {
                            builder.append(", ")
                        }
                    }
                }
            }
        }

        builder.append('}')
        return builder.toString()
    }

}
