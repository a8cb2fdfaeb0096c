/*
 * Resume continuation for SustainabilityLoader.loadSustainability that keeps the text, resource,
 * API result and paging values saved across suspension, and re-enters the loader with the saved
 * text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PagingContinuation(
    val owner: SustainabilityLoader,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var text: String? = null
    var resource: BaseResource? = null
    var apiResult: ApiResult<*>? = null
    var paging: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // text must have been set before suspension, because the !! throws NullPointerException if
        // it is still null on resume.
        return (owner::loadSustainability as Function2<String, Continuation<Any?>, Any?>).invoke(text!!, this)
    }
}
