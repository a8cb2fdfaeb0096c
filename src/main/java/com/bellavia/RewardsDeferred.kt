/*
 * A coroutine-backed deferred whose fetchPage returns r() cast unchecked to T.
 */
package com.bellavia

import kotlin.coroutines.CoroutineContext

open class RewardsDeferred<T>(
    context: CoroutineContext,
    active: Boolean,
) : CoroutineBase2<T>(context, active), BaseDeferred<T> {

    override suspend fun fetchPage(): T {
        return r() as T
    }
}
