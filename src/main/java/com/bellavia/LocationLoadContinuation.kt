/*
 * Keeps resume state for store.load, with fields for a key and an ApiSuccess. On resume it stores
 * the Result as given, sets label's sign bit and calls load with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LocationLoadContinuation(val store: LocationStore, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var key: String? = null
    var success: ApiSuccess<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return store.load(null, this)
    }
}
