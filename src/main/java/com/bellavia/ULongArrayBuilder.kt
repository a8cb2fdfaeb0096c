package com.bellavia

import java.util.Arrays

// ULongArrayBuilder: PrimitiveArrayBuilder that collects ULong values into a LongArray.
class ULongArrayBuilder() : PrimitiveArrayBuilder() {

    lateinit var buffer: LongArray

    @JvmField
    var position: Int = 0

    /**
     * Size counts only the filled slots, never the allocated capacity.
     */
    override val size: Int get() = position

    override fun ensureCapacity(requested: Int) {
        // Reading the lateinit buffer before it is assigned throws
        // UninitializedPropertyAccessException.
        val current = buffer
        if (current.size < requested) {
            // Capacity at least doubles: with 10 slots, a request for 12 grows to 20, while a
            // request for 25 grows to exactly 25.
            val grown = if (requested < 2 * current.size) 2 * current.size else requested
            buffer = Arrays.copyOf(current, grown)
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun build(): Any {
        // Return the filled portion as a ULongArray.
        return Arrays.copyOf(buffer, position).asULongArray()
    }
}
