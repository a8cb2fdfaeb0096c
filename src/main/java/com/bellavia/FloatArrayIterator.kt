/*
 * Walks a FloatArray from the first element to the last. position holds the next index to read,
 * and a read past the end becomes a NoSuchElementException.
 */
package com.bellavia

import java.util.NoSuchElementException
import kotlin.jvm.internal.Intrinsics

class FloatArrayIterator(private val array: FloatArray) : FloatIterator() {
    var position: Int = 0

    init {
        Intrinsics.checkNotNullParameter(array, "array")
    }

    override fun hasNext(): Boolean = position < array.size

    override fun nextFloat(): Float {
        try {
            return array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a failed read leaves position at array.size.
            position--
            throw NoSuchElementException(e.message)
        }
    }
}
