/*
 * Ten int slots whose presence is tracked bit by bit in presentMask; setValue ignores indexes
 * outside 0..9, and mergeFrom copies only slots set in the other array.
 */
package com.bellavia

class IndexedIntArray {
    val values = IntArray(10)
    var presentMask: Int = 0

    /**
     * Slot 7 is tested through bit 0x80; when unset, Int.MAX_VALUE masked to 0xFFFF gives 65535.
     */
    fun getValueOrMax(): Int {
        val hasValue = presentMask and 0x80 != 0
        return if (hasValue) values[7] else Int.MAX_VALUE and 0xFFFF
    }

    fun setValue(index: Int, value: Int) {
        if (index < 0 || index >= values.size) return
        presentMask = presentMask or (1 shl index)
        values[index] = value
    }

    fun mergeFrom(other: IndexedIntArray) {
        var i = 0
        while (i < 10) {
            if (other.presentMask and (1 shl i) != 0) {
                setValue(i, other.values[i])
            }
            i++
        }
    }
}
