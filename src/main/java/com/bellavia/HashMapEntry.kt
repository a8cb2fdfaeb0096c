/*
 * Wraps a key and value as a mutable map entry whose setValue always updates its own value, and
 * writes through to the iterator's backing map only while that map still holds the key.
 */
package com.bellavia

import java.util.NoSuchElementException

class HashMapEntry(
    private val map: DualModeIterator,
    key: Any?,
    value: Any?
) : ReadOnlyEntry(0, key, value), MutableMap.MutableEntry<Any?, Any?> {

    private var value3: Any? = value

    override val value: Any?
        get() = value3

    override fun setValue(newValue: Any?): Any? {
        val oldValue = value3
        value3 = newValue
        val iterator = map.iterator as TriePathIterator
        val k = key
        // A key no longer in the map keeps just the local change and returns the old value.
        if (!iterator.map.containsKey(k)) {
            return oldValue
        }
        if (iterator.hasNext) {
            if (!iterator.hasNext) throw NoSuchElementException()
            val cursor = iterator.path[iterator.pathIndex]
            val currentKey = cursor.keys[cursor.index]
            iterator.map[k] = newValue
            // Re-position the iterator on its current key, since the update may have changed the structure.
            iterator.seekKey(currentKey?.hashCode() ?: 0, iterator.map.root, currentKey, 0)
        } else {
            iterator.map[k] = newValue
        }
        // Copies the map's modCount so the iterator's count matches the map after this write.
        iterator.modCount = iterator.map.modCount
        return oldValue
    }
}
