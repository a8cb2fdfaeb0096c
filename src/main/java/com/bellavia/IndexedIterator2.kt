/*
 * Iterates over one of eight source kinds selected by the kind tag: an AbstractList, an object
 * array, an ElementBuffer, an IndexedSource, or a byte, int, long or short array. Elements from
 * the four primitive arrays come out as their unsigned types. hasNext and next both switch on the
 * same tag and cast source to match, so a mismatched tag and source fails with ClassCastException.
 * index counts up from 0 for every kind except 2, which starts at the buffer size and counts down.
 */
package com.bellavia

import kotlin.collections.AbstractList

/**
 * Read-only iterator over one of several backing sources; [kind] selects which one.
 */
open class MultiSourceIterator : Iterator<Any?> {
    val kind: Int
    val source: Any?
    var index: Int = 0

    /**
     * Accepts any tag, and values above 6 fall through to the short-array case.
     */
    constructor(source: Any?, kind: Int) {
        this.kind = kind
        this.source = source
    }

    constructor(array: Array<Any?>) {
        kind = 1
        source = array
    }

    constructor(buffer: ElementBuffer) {
        kind = 2
        source = buffer
        // Starting at the size lets hasNext reduce to index > 0.
        index = buffer.size
    }

    final override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < (source as AbstractList<*>).size
            1 -> index < (source as Array<*>).size
            2 -> index > 0
            3 -> index < (source as IndexedSource).itemCount()
            4 -> index < (source as ByteArray).size
            5 -> index < (source as IntArray).size
            6 -> index < (source as LongArray).size
            else -> index < (source as ShortArray).size
        }
    }

    final override fun next(): Any? {
        when (kind) {
            0 -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                return (source as AbstractList<*>)[index++]
            }
            1 -> {
                try {
                    // The post-increment has already run when the access fails, so index is
                    // stepped back before the exception is rethrown as NoSuchElementException.
                    return (source as Array<*>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
            2 -> {
                // For size 3, index goes 3, 2, 1, yielding positions 0, 1, 2.
                val buffer = source as ElementBuffer
                // Counts down from the size, so elements come out from the start of the buffer.
                val position = buffer.size - index--
                return buffer.elements[position]
            }
            // No bounds check is made here before itemAt is called.
            3 -> return (source as IndexedSource).itemAt(index++)
            4 -> {
                // index advances only after the bounds check, so a failed call leaves it
                // unchanged. The int, long and short branches follow the same pattern.
                val current = index
                val bytes = source as ByteArray
                if (current >= bytes.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                // The conversion reinterprets the bits, so byte -1 comes out as 255u.
                return bytes[current].toUByte()
            }
            5 -> {
                val current = index
                val ints = source as IntArray
                if (current >= ints.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                return ints[current].toUInt()
            }
            6 -> {
                val current = index
                val longs = source as LongArray
                if (current >= longs.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                return longs[current].toULong()
            }
            else -> {
                val current = index
                val shorts = source as ShortArray
                if (current >= shorts.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                return shorts[current].toUShort()
            }
        }
    }
}
