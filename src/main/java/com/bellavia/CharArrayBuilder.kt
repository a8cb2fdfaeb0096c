/*
 * A growable char buffer that appends strings and can hand its array to a shared pool with a size
 * cap. The no-argument constructor leaves array unset, so array must be assigned before write,
 * ensureTotalCapacity or release is called. toString renders the written chars only for kind 0.
 */
package com.bellavia

class CharArrayBuilder {
    val kind: Int
    lateinit var array: CharArray
    var size: Int = 0

    constructor() {
        kind = 0
    }

    constructor(array: CharArray, size: Int) {
        kind = 1
        this.array = array
        this.size = size
    }

    /**
     * Grows to the larger of oldSize + additional and twice oldSize. For example, with size 10,
     * array length 12 and 5 more chars, the sum is 15, so the new length is 20. The <= test grows
     * even on an exact fit.
     */
    fun ensureTotalCapacity(oldSize: Int, additional: Int) {
        val newSize = additional + oldSize
        val array = this.array
        if (array.size <= newSize) {
            this.array = array.copyOf(newSize.coerceAtLeast(oldSize * 2))
        }
    }

    // Hands the buffer back to the shared pool unless that would exceed the pool limit.
    fun release() {
        val pool = CharArrayPools.INSTANCE
        val array = this.array
        synchronized(pool) {
            val total = pool.charsTotal
            // The buffer is pooled only if the pool total stays strictly below the cap. Otherwise
            // it is dropped.
            if (array.size + total < CharArrayPools.MAX_CHARS_IN_POOL) {
                pool.charsTotal = total + array.size
                pool.arrays.addLast(array)
            }
        }
    }

    fun write(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureTotalCapacity(size, length)
        // Copies the whole string into array starting at the current size.
        text.toCharArray(array, size, 0, text.length)
        size += length
    }

    override fun toString(): String {
        return when (kind) {
            0 -> String(array, 0, size)
            else -> super.toString()
        }
    }
}
