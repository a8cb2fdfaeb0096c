/*
 * Iterates the keys of a MapStorage trie by walking a per-level path of HashBucket cursors
 * inherited from TrieMapBaseIterator, and adds fail-fast checks and removal. Both next and remove
 * compare a modCount snapshot with the map's own, and remove rebuilds the path with seekKey after
 * changing the map.
 */
package com.bellavia

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentHashMapIterator (private val map: MapStorage, path: Array<HashBucket?>) :
    TrieMapBaseIterator(
        map.root, path
    ), MutableIterator<Any?> {
    private var lastKey: Any? = null
    private var canRemove = false
    /**
     * Snapshot of map.modCount. remove refreshes it after its own change, so only changes made
     * elsewhere make next() throw.
     */
    private var modCount: Int

    init {
        modCount = map.modCount
    }

    // Copies the path from the root until it hits an element
    fun seekKey(hashCode: Int, node: TrieNode, key: Any?, index: Int) {
        // Each level adds 5 to shift, so shift first passes 30 at index 7. From there the node is
        // scanned as a collision bucket, two slots at a time from slot 0, until the key matches.
        val shift = index * 5
        if (shift > 30) {
            // At the end of a collision. Need to check all bins to find where the key presumably locates
            path[index]!!.reset(node.buffer, node.buffer.size, 0)
            while (path[index]!!.buffer[path[index]!!.index] != key) // keyValue buffer has the pattern [key, value, key, value]
                path[index]!!.index += 2
            currentIndex = index
            return
        }

        val bitmap = 1 shl SerializationUtils.indexSegment(hashCode, shift)
        if (node.hasEntryAt(bitmap)) {
            val relevantIndexByte = node.entryKeyIndex(bitmap)
            val lowCapacityDataBuffer = node.buffer
            // The buffer length covers only the data entries at two slots each; for example, three
            // bits set in dataMap give six slots.
            path[index]!!.reset(lowCapacityDataBuffer, Integer.bitCount(node.dataMap) * 2, relevantIndexByte)
            currentIndex = index
            return
        }

        val childNodeIndex = node.nodeIndex(bitmap)
        val childNode = node.nodeAtIndex(childNodeIndex)
        val lowCapacityDataBuffer = node.buffer
        // This level's cursor points at the child's index before the search descends one level.
        path[index]!!.reset(lowCapacityDataBuffer, Integer.bitCount(node.dataMap) * 2, childNodeIndex)
        seekKey(hashCode, childNode, key, index + 1)
    }

    override fun next(): Any? {
        if (map.modCount != modCount) {
            throw ConcurrentModificationException()
        }
        if (!hasMore) {
            throw NoSuchElementException()
        }
        // The key is read before super.next() moves the cursor, so remove knows which key was
        // returned.
        lastKey = path[currentIndex]!!.buffer[path[currentIndex]!!.index]
        canRemove = true

        return super.next()
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
        if (hasMore) {
            if (!hasMore) {
                throw NoSuchElementException()
            }
            val valueBeforeRemoval = path[currentIndex]!!.buffer[path[currentIndex]!!.index]
            map.remove(lastKey)
            // Removal can reshape the trie, so the path to the entry that was due next is rebuilt
            // from the map's current root.
            seekKey(valueBeforeRemoval.hashCode(), map.root, valueBeforeRemoval, 0)
        } else {
            map.remove(lastKey)
        }
        lastKey = null
        // A second remove without a call to next now throws IllegalStateException.
        canRemove = false
        modCount = map.modCount
    }
}
