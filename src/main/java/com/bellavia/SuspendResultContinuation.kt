/*
 * Re-enters MenuViewModel2.execute after a suspension. invokeSuspend stores the resume result,
 * sets the sign bit of label and calls execute again, passing this continuation as its last
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of [MenuViewModel2.execute]; the sign bit of [label] marks a resumed call.
class SuspendResultContinuation(val owner: MenuViewModel2, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps the lower bits. For example, label 2 becomes 0x80000002.
        label = label or Int.MIN_VALUE
        return (owner::execute as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
