/*
 * Fields keep input, order, the meal collections, the iterator and the counters across resumes.
 * Resuming stores the result, sets label's sign bit and calls useCase.process again with this
 * object.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncMealsContinuation(val useCase: FetchMealItemsUseCase, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var input: AddOrUpdateMealInput? = null
    var order: Order? = null
    var mealCollection: Collection<*>? = null
    var mealIterator: Iterator<*>? = null
    var resultCollection: Collection<*>? = null
    var position: Int = 0
    var total: Int = 0
    var flag: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        label = label or Int.MIN_VALUE
        return useCase.process(null, this)
    }
}
