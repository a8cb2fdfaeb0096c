/*
 * Extends Kotlin's ByteIterator with a public read position, index, which starts at zero and which
 * nextByte increments by one before attempting a read.
 */
package com.bellavia

import java.util.NoSuchElementException
import kotlin.collections.ByteIterator

class ByteArrayIterator : ByteIterator() {

    var index = 0

    override fun nextByte(): Byte {
        try {
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        // No array is held, so reading always fails.
        throw NullPointerException()
    }

    override fun hasNext(): Boolean {
        throw NullPointerException()
    }
}
