/*
 * Pairs an IndexedItem position with a key object that getKey returns.
 */
package com.bellavia

class KeyedItem constructor(
    key: Any,
    index: Int
) : IndexedItem(index) {
    @JvmField
    val key: Any

    init {
        this.key = key
    }

    override fun getKey(): Any {
        return key
    }
}
