/*
 * A ShortIterator that keeps a position counter; nextShort advances the counter before it throws.
 */
package com.bellavia

class ShortArrayIterator : ShortIterator() {
    private var index = 0

    // Element access always fails with a NullPointerException.
    override fun hasNext(): Boolean {
        throw NullPointerException()
    }

    override fun nextShort(): Short {
        try {
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
