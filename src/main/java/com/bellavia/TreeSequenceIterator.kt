package com.bellavia

import kotlin.sequences.SequenceScope

/**
 * Walks the linked entries of a set in chain order, starting at head.
 */
class TreeSequenceIterator(val source: HashSetView, val destination: HashSetIterator) {

    suspend fun SequenceScope<Any?>.emitAll() {
        val iterator = source
        val links = iterator.set.links
        var index = iterator.set.head
        val cursor = destination
        // Each link keeps the next entry's index in bits 31..61; Int.MAX_VALUE ends the chain.
        while (index != Int.MAX_VALUE) {
            // The next index is read before yielding, so the step does not depend on state touched
            // while the consumer runs.
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            // Cursor records the entry about to be yielded.
            cursor.current = index
            val obj = iterator.set.elements[index]
            yield(obj)
            index = next
        }
    }
}
