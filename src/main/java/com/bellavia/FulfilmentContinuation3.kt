@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import com.bellavia.data.model.Fulfilment

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspend state for FillingViewModel.loadMenuSections; the fields keep its locals across
 * suspension.
 */
class FulfilmentContinuation3(
    val viewModel: FillingViewModel,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var fulfilment: Fulfilment? = null

    var items: ArrayList<*>? = null
    var result: Any? = null
    var label: Int = 0
    var restrictions: MealBuilderRestrictions? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // A marked frame has already started loadMenuSections, whose own state machine does not
        // take this frame back: what it resumes this frame with is the load's answer, handed on.
        if ((this.label and Int.MIN_VALUE) != 0) return result.getOrThrow()
        // The sign bit marks that the frame has started the load.
        this.label = this.label or Int.MIN_VALUE
        return (viewModel::loadMenuSections as Function4<List<BuilderItemSection>, MealBuilderRestrictions, Fulfilment, Continuation<Any?>, Any?>).invoke(items as List<BuilderItemSection>, restrictions!!, fulfilment!!, this)
    }
}
