/*
 * Growable boolean buffer. ensureCapacity grows the array to the larger of double its size and the
 * request, so size 4 with a request of 5 grows to 8. build copies the first position entries.
 */
package com.bellavia

class BooleanArrayBuilder : GrowableBuffer() {
    lateinit var buffer: BooleanArray

    @JvmField
    var position: Int = 0

    override fun build(): Any? = buffer.copyOf(position)

    override fun ensureCapacity(requiredCapacity: Int) {
        val current = buffer
        if (current.size < requiredCapacity) {
            val booleanArray = current.copyOf(if (requiredCapacity < current.size * 2) current.size * 2 else requiredCapacity)
            this.buffer = booleanArray
        }
    }

    override fun getPosition(): Int = position
}
