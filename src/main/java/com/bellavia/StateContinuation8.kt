/*
 * Resumes a suspended handle call on a SettingsRemote. Each resumption stores the result, sets the
 * sign bit of label, and calls handle again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation8 : ContinuationImpl {
    val stateOwner: SettingsRemote
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    constructor(stateOwner: SettingsRemote, continuation: ContinuationImpl?) : super(continuation) {
        this.stateOwner = stateOwner
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return stateOwner.handle(null, this)
    }
}
