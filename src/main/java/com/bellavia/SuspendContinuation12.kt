/*
 * Saves the resumed result, sets the sign bit of label, and calls owner.refresh again with itself.
 * refresh can then continue its suspended run from the stored label and key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation12(owner: UserSessionRepository, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var key: String? = null
    var result: Any? = null
    var label: Int = 0
    val owner: UserSessionRepository = owner

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.refresh(null, this)
    }
}
