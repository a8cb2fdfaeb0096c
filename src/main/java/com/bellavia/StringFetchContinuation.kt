/*
 * Holds the suspended state of a call to CachedStatusFetcher.fetchWithCache. On resumption it
 * stores the result, sets the label's sign bit to mark a resumption, and calls fetchWithCache
 * again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StringFetchContinuation(
    @JvmField val fetcher: CachedStatusFetcher,
    previousContinuation: ContinuationImpl
) : ContinuationImpl(previousContinuation) {

    // [FIELDS]
    @JvmField var savedObject: Any? = null
    @JvmField var savedString: String? = null
    @JvmField var savedLong: Long = 0L
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    // [OVERRIDDEN METHODS]
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // The bound reference is cast to Function2 so that fetchWithCache can be invoked with a
        // null string and this continuation as its last argument.
        return (this.fetcher::fetchWithCache as Function2<String?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
