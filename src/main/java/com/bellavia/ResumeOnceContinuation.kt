/*
 * Keeps the resume state of a suspended SuspendingProcessor.process and passes itself back on
 * resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of SuspendingProcessor.process: stores the result and re-enters the call.
class ResumeOnceContinuation(val owner: SuspendingProcessor, completion: ContinuationImpl) : ContinuationImpl(completion)
{
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Re-entry passes null for both leading arguments, with this continuation as the last.
        return owner.process(null, null, this)
    }
}
