/*
 * Double iterator that keeps its position in a public index. nextDouble advances the index, and a
 * bounds exception there is reported as NoSuchElementException after stepping back.
 */
package com.bellavia

class DoubleArrayIterator : DoubleIterator() {

    @JvmField
    var index: Int = 0

    override fun hasNext(): Boolean = throw NullPointerException()

    override fun nextDouble(): Double {
        try {
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
