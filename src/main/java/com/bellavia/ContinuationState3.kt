/*
 * Saves the state of a suspended Paginator.load call and resumes it by storing the delivered
 * outcome, flagging the resume and calling load again with this object as its continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class ContinuationState3(
    private val owner: Paginator,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    // Values kept across suspension points of the owner's load call.
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var `L$3`: Any? = null
    @JvmField var `L$4`: Any? = null
    @JvmField var `L$5`: Any? = null
    @JvmField var `L$6`: Any? = null
    @JvmField var `L$7`: Any? = null
    @JvmField var `L$8`: Any? = null
    @JvmField var `L$9`: Any? = null
    @JvmField var `L$10`: Any? = null

    @JvmField var awaiter: ContinuationOwner? = null

    @JvmField var `I$0`: Int = 0
    @JvmField var `I$1`: Int = 0

    @JvmField var result: Any? = null
    @JvmField var suspendCount: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw value, which may be a failure wrapper rather than a plain result.
        this.result = result.value
        // Sets the sign bit and keeps the lower bits, marking this state as resumed.
        suspendCount = suspendCount or Integer.MIN_VALUE
        return owner.load(null, null, this)
    }
}
