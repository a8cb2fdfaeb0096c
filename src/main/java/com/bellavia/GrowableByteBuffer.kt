/*
 * A byte-backed growable buffer whose array grows by doubling; toArray returns only the written
 * prefix.
 */
package com.bellavia

class GrowableByteBuffer : GrowableBuffer() {
    override fun toArray(): UByteArray {
        return buffer.copyOf(size).asUByteArray()
    }

    lateinit var buffer: ByteArray
    var size = 0

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // For example, with an 8-byte array a minimum of 10 grows it to 16, and a minimum of
            // 20 grows it to 20.
            val newSize =
                if (minCapacity < buffer.size * 2) buffer.size * 2 else minCapacity
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun length(): Int {
        return size
    }
}
