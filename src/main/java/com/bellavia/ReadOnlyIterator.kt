/*
 * Iterates a MenuCollection's items and casts each to EmptyBase; an element of any other type
 * throws.
 */
package com.bellavia

class ReadOnlyIterator(menuCollection: MenuCollection) : Iterator<EmptyBase> {
    val iterator: Iterator<*> = menuCollection.items.iterator()

    override operator fun hasNext(): Boolean = this.iterator.hasNext()

    override operator fun next(): EmptyBase {
        return this.iterator.next() as EmptyBase
    }
}
