/*
 * A LongIterator that keeps only a position counter with no backing values; nextLong advances that
 * counter before it throws, and hasNext throws on every call.
 */
package com.bellavia

import java.util.NoSuchElementException

class ArrayLongIterator : LongIterator() {

    private var index = 0

    override fun hasNext(): Boolean {
        throw NullPointerException()
    }

    override fun nextLong(): Long {
        try {
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
