package com.bellavia

import java.util.Arrays

/**
 * Growable char buffer; build returns only the first length chars, not the whole backing array.
 */
class CharArrayBuilder2 : PrimitiveArrayBuilder() {
    public lateinit var buffer: CharArray

    public var length: Int = 0
        public set

    public override fun build(): Any {
        return Arrays.copyOf(buffer, length)
    }

    // Grows the buffer to the required capacity, but at least to double its current size.
    public override fun ensureCapacity(requiredCapacity: Int) {
        val buffer = this.buffer
        if (buffer.size < requiredCapacity) {
            // Doubling keeps repeated appends amortised linear; for example size 8 needing 10
            // grows to 16, while needing 20 grows to exactly 20.
            val doubledSize = buffer.size * 2
            this.buffer = Arrays.copyOf(buffer, if (requiredCapacity < doubledSize) doubledSize else requiredCapacity)
        }
    }

    public override val position: Int
        get() = length
}
