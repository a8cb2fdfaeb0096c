// ContinuationImpl is internal to the standard library, so its visibility checks are suppressed here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProfileUpdateContinuation(val owner: ProfileSuspendSource2, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    var state: ProfileUpdate? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resume, so applyProfileUpdate reuses this continuation and ignores
        // the null first argument.
        this.label = this.label or Integer.MIN_VALUE
        return owner.applyProfileUpdate(null, this)
    }
}
