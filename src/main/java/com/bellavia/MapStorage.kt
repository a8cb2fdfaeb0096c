/*
 * Mutable map of CompositionLocal keys, backed by a hash trie held in root, with the size kept
 * separately in mapSize. Each write replaces root with the node returned by a call that receives
 * this map. A size change goes through updateSize, which also bumps modCount. snapshot turns the
 * current trie into a PersistentLocalMap and reuses the cached one while the root is unchanged.
 */
package com.bellavia

import androidx.compose.runtime.CompositionLocal
import kotlin.collections.AbstractMutableMap

class MapStorage : AbstractMutableMap<Any?, Any?>() {
    lateinit var root: TrieNode
    var mapSize = 0
    var ownership: SdkAndUiHelper? = null
    var modCount = 0
    var cachedSnapshot: PersistentLocalMap? = null
    var value: Any? = null

    override val size: Int
        get() = mapSize

    override val keys: MutableSet<Any?>
        get() = MapBuilderSet(1, this)

    override val values: MutableCollection<Any?>
        get() = MapValuesCollection(this)

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = MapBuilderSet(0, this)

    /**
     * Keys that are not CompositionLocal are never looked up: containsKey, get and remove answer
     * false or null, and getOrDefault returns the default.
     */
    override fun containsKey(key: Any?): Boolean =
        key is CompositionLocal<*> && hasKey(key)

    override fun containsValue(value: Any?): Boolean {
        return value is ComputedValueSource && super.containsValue(value)
    }

    override fun get(key: Any?): Any? {
        if (key !is CompositionLocal<*>) return null
        return findValue(key) as ComputedValueSource?
    }

    override fun getOrDefault(key: Any?, defaultValue: Any?): Any? {
        if (key !is CompositionLocal<*>) return defaultValue
        return super.getOrDefault(key, defaultValue as ComputedValueSource?) as ComputedValueSource?
    }

    override fun put(key: Any?, value: Any?): Any? {
        // value is reset first so the result reflects only this call. The root call, which
        // receives this map, is the only step between the reset and the read.
        this.value = null
        root = this.root.l(key?.hashCode() ?: 0, key, value, 0, this)
        return this.value
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        val fromPersistent = when {
            from is PersistentHashMap -> from
            from is MapStorage -> from.snapshot()
            else -> null
        }
        if (fromPersistent != null) {
            val counter = IntCounter()
            counter.count = 0
            val prevSize = size
            val newNode = root.m(fromPersistent.d, 0, counter, this)
            root = newNode
            // Example: 3 entries before, fromPersistent.e of 2 and a counter left at 1 give 3 + 2
            // - 1 = 4. updateSize runs only on a change, so modCount stays the same when the size
            // does.
            val newSize = fromPersistent.e + prevSize - counter.count
            if (prevSize != newSize) {
                updateSize(newSize)
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: Any?): Any? {
        if (key !is CompositionLocal<*>) return null
        return removeKey(key) as ComputedValueSource?
    }

    override fun remove(key: Any?, value: Any?): Boolean {
        val prevSize = size
        root =
            root.o(key?.hashCode() ?: 0, key, value, 0, this) ?: TrieNode.e
        // The result is judged by size alone. A null node from the root call becomes TrieNode.e.
        return prevSize != size
    }

    override fun clear() {
        root = TrieNode.e
        updateSize(0)
    }

    fun snapshot(): PersistentLocalMap {
        val rootNode = root
        // cachedSnapshot must already be set; otherwise the !! throws NullPointerException.
        var snapshot: PersistentLocalMap = cachedSnapshot!!
        if (rootNode != snapshot.d) {
            ownership = SdkAndUiHelper()
            snapshot = PersistentLocalMap(root, size)
        }
        cachedSnapshot = snapshot
        return snapshot
    }

    fun hasKey(key: Any?): Boolean = root.d(key?.hashCode() ?: 0, 0, key)

    fun findValue(key: Any?): Any? = root.g(key?.hashCode() ?: 0, 0, key)

    fun removeKey(key: Any?): Any? {
        value = null
        root = root.n(key?.hashCode() ?: 0, key, 0, this) ?: TrieNode.e
        return value
    }

    fun updateSize(newSize: Int) {
        mapSize = newSize
        modCount++
    }
}
