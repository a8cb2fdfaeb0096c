/*
 * Int store whose backing array, values, must be assigned before use; toArray copies only the
 * first length entries.
 */
package com.bellavia

import java.util.Arrays

internal class IntGrowableBuffer : GrowableBuffer<IntArray>() {
    var length: Int = 0

    lateinit var values: IntArray

    override val size: Int
        get() = length

    override fun ensureCapacity(capacity: Int) {
        if (values.size < capacity) {
            val st: IntArray = values
            // Grows to the larger of twice the old size and the requested capacity: size 4 asked
            // for 5 gives 8, and asked for 20 gives 20.
            val copyOf: IntArray =
                Arrays.copyOf(
                    values,
                    maxOf(
                        st.size * 2,
                        capacity,
                    ),
                )
            values = copyOf
        }
    }

    override fun toArray(): IntArray {
        val copyOf: IntArray = Arrays.copyOf(values, length)
        return copyOf
    }
}
