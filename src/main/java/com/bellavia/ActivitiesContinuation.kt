/*
 * Resumes AppConfig2.load after a suspension. invokeSuspend keeps the delivered result, sets the
 * top bit of label and calls load with null arguments and this continuation. paginator,
 * loyaltyState and response carry state between those calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.loyalty.ActivitiesResponse
import androidx.paging.LoadType
import androidx.paging.PagingState as ContextElement

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ActivitiesContinuation(
    val owner: AppConfig2,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var paginator: LoadType? = null
    var loyaltyState: ContextElement<*, *>? = null
    var response: ActivitiesResponse? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.owner.load(null, null, this)
    }
}
