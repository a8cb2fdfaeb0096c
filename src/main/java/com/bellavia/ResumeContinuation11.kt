@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation11(
    private val owner: ResultCollector,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null;
    var label: Int = 0;

    override fun invokeSuspend(resultObj: Any?): Any? {
        this.result = resultObj;
        // Setting the sign bit marks this continuation as resumed, so loadAndEmit resumes from the
        // saved label instead of starting over.
        this.label = this.label or Int.MIN_VALUE;
        return owner.loadAndEmit(this);
    }
}
