/*
 * Provides a mutable list iterator over a VectorBuilder that keeps full 32-element leaves in a
 * trie under root and the last elements in a tail buffer. A TrieIterator walks the trie part, and
 * the tail array is read directly. modCount takes a snapshot of the builder's count, so a change
 * made outside this iterator throws. Each change made through the iterator refreshes size and
 * modCount and rebuilds the trie path with updateBuffer.
 */
package com.bellavia

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
class PersistentVectorIterator2<T>(
    val vector: VectorBuilder<T>,
    index: Int
) : BaseListIterator<T>(index, vector.totalSize), MutableListIterator<T> {

    var trieIterator: TrieIterator? = null
    var modCount = vector.modificationCount()
    var lastIndex: Int = -1

    init {
        updateBuffer()
    }

    fun checkForComodification() {
        if (modCount != vector.modificationCount()) throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()
        vector.add(index, element)
        index++
        size = vector.currentSize()
        modCount = vector.modificationCount()
        lastIndex = -1
        updateBuffer()
    }

    fun updateBuffer() {
        val rootBuffer = vector.root
        if (rootBuffer == null) {
            trieIterator = null
            return
        }

        // Number of elements held in the trie. For example, totalSize 70 gives 69 & ~31 = 64,
        // leaving 6 in the tail, and totalSize 64 gives 32, leaving 32 in the tail.
        val rootSize = (vector.totalSize - 1) and 0x1f.inv()

        var resolvedIndex = index
        // A cursor inside the tail is clamped to the end of the trie part.
        if (resolvedIndex > rootSize)
            resolvedIndex = rootSize

        // One path slot per trie level.
        val trieDepth = vector.rootShift / 5 + 1

        val trieIterator = this.trieIterator
        if (trieIterator == null) {
            this.trieIterator = TrieIterator(rootBuffer, resolvedIndex, rootSize, trieDepth)
            return
        }
        trieIterator.index = resolvedIndex
        trieIterator.size = rootSize
        trieIterator.height = trieDepth
        if (trieIterator.path.size < trieDepth) {
            trieIterator.path = arrayOfNulls(trieDepth)
        }
        val path = trieIterator.path
        var atEnd = 0
        path[0] = rootBuffer
        // At the trie's end the path is filled for the last trie element, index - 1, and isTail
        // records that the cursor sits past it.
        if (resolvedIndex == rootSize) {
            atEnd = 1
        }
        trieIterator.isTail = atEnd != 0
        trieIterator.fillPath(resolvedIndex - atEnd, 1)
    }

    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        lastIndex = index
        val trieIterator = this.trieIterator
        val backingArray = vector
        if (trieIterator == null) {
            // if trieIterator is null, it means we're pointing at the tail
            val buffer = backingArray.tail
            return buffer[index++] as T
        }
        // Once the trie is exhausted, the remaining elements come from the tail
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next() as T
        } else {
            val buffer = backingArray.tail
            // Tail positions are offset by the trie size. For example, index 66 with size 64 reads
            // tail[2].
            buffer[index++ - trieIterator.size] as T
        }
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        lastIndex = index - 1
        val backingArray = vector
        val trieIterator = this.trieIterator
        if (trieIterator == null) {
            val buffer = backingArray.tail
            return buffer[--index] as T
        }
        // When the cursor is past the trie part, the previous element is in the tail.
        return if (index > trieIterator.size) {
            val buffer = backingArray.tail
            buffer[--index - trieIterator.size] as T
        } else {
            index--
            trieIterator.previous() as T
        }
    }

    override fun remove() {
        checkForComodification()
        // -1 means no next or previous call has happened since the last add or remove.
        if (lastIndex == -1) throw IllegalStateException()
        vector.removeAtIndex(lastIndex)
        // After next, the removed element was before the cursor, so the cursor moves back onto its
        // slot.
        if (lastIndex < index) index = lastIndex
        size = vector.currentSize()
        modCount = vector.modificationCount()
        lastIndex = -1
        updateBuffer()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        vector.set(lastIndex, element)
        // Takes a new snapshot so this iterator's own set does not trip checkForComodification.
        modCount = vector.modificationCount()
        updateBuffer()
    }
}
