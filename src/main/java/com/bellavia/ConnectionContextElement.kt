/*
 * A coroutine context element that carries a ConnectionWrapper under a key chosen by the caller,
 * and folds by applying the operation to itself once.
 */
package com.bellavia

import kotlin.coroutines.CoroutineContext

class ConnectionContextElement(
    override val key: CoroutineContext.Key<*>,
    val connectionWrapper: ConnectionWrapper
) : CoroutineContext.Element {

    override fun <R> fold(initial: R, operation: Function2<R, CoroutineContext.Element, R>): R {
        return operation(initial, this)
    }
}
