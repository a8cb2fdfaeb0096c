/*
 * A function object returning the iterator of whatever Iterable it receives.
 */
package com.bellavia

object IterableIteratorRef : Function1<Iterable<*>, Iterator<*>> {

    override fun invoke(iterable: Iterable<*>): Iterator<*> = iterable.iterator()
}
