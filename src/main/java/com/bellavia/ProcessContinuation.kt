/*
 * Carries ReportRepository.process's step, cursor and result across suspensions. On resume it
 * stores the result, sets label's sign bit and calls process again with 0 and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProcessContinuation(
    val owner: ReportRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var step: Int = 0
    var cursor: BaseResource? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.process(0, this)
    }
}
