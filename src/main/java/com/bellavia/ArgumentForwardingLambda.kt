/*
 * Wraps a receiver and an index as a one-argument function that forwards a numeric argument to
 * IndexedLongSource.valueAt.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

class ArgumentForwardingLambda(
    @JvmField val receiver: IndexedLongSource,
    @JvmField val index: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The argument must be a Number and is widened to Long. Null or any other type fails
            // the cast.
            0 -> return IndexedLongSource.valueAt(receiver, index, (value as Number).toLong())
            else -> return IndexedLongSource.valueAt(receiver, index, (value as Number).toLong())
        }
    }
}
