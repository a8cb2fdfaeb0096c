/*
 * Runs entryBlock once, on the first read of entry, and then keeps the result.
 */
package com.bellavia

class LazyEntryHolder<T : Any?>(entryBlock: () -> T) {
    val entry: Lazy<T> = lazy(entryBlock)
}
