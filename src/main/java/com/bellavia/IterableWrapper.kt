/*
 * Presents an ObjectArrayList as an Iterable, building a new IndexedIterator2 on each call.
 */
package com.bellavia

internal class IterableWrapper(
    val source: ObjectArrayList<Any?>
) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = IndexedIterator2(source)
}
