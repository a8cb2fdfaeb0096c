/*
 * Wraps either an array or a map storage behind one MutableIterator, choosing behaviour from a
 * mode fixed by the constructor. In array mode it delegates to the array's iterator and refuses
 * removal. In storage mode it walks a PersistentHashMapIterator backed by eight entry iterators
 * and forwards removal to it.
 */
package com.bellavia

class DualModeIterator<T : Any> : MutableIterator<T> {
    /**
     * 0 for storage and 1 for array; every method branches on it and casts delegate to match.
     */
    private val mode: Int
    private val delegate: Any

    constructor(array: Array<T>) {
        mode = 1
        delegate = array.iterator()
    }

    constructor(storage: MapStorage<T, T>) {
        mode = 0
        // each trie level gets an entries iterator bound to this iterator
        val levelIterators = Array<TrieNodeBaseIterator>(8) { TrieNodeMutableEntriesIterator(this) }
        delegate = PersistentHashMapIterator<T, T>(storage, levelIterators)
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> (delegate as PersistentHashMapIterator<T, T>).hasNextElement
            else -> (delegate as Iterator<T>).hasNext()
        }
    }

    override fun next(): T {
        return when (mode) {
            0 -> (delegate as PersistentHashMapIterator<T, T>).next() as T
            else -> (delegate as Iterator<T>).next()
        }
    }

    override fun remove() {
        when (mode) {
            0 -> (delegate as PersistentHashMapIterator<T, T>).remove()
            else -> throw UnsupportedOperationException()
        }
    }
}
