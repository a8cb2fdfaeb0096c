/*
 * On resumption, invokeSuspend saves the result, sets the sign bit of resumeFlags, and calls
 * buildHistory again with a null first argument and this object, so the call picks up from the
 * values kept in these fields.
 */
package com.bellavia

import com.bellavia.data.database.entity.OrderWrapperEntity
import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
* [OrderWrapperContinuation2] holds the suspended state of [HistoryImpl.buildHistory].
*/
class OrderWrapperContinuation2(val outer: HistoryImpl, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    /**
     * This class writes only result and resumeFlags, and every other field starts at null, zero or
     * false.
     */
    var store: HistoryRequest? = null
    var entity: OrderWrapperEntity? = null
    var first: ApiResult<*>? = null
    var second: ApiSuccess<*>? = null
    var order: Order? = null
    var total = 0
    var count = 0
    var result: Any? = null
    var done = false
    var pending: Any? = null
    var items: List<Any?>? = null
    var collected: Collection<Any?>? = null
    var attempts = 0
    var retries = 0
    var current: Any? = null
    var cursor: Iterator<Any?>? = null
    var batch: Collection<*>? = null
    var index = 0
    var size = 0
    var position = 0
    var offset = 0
    var resumeFlags: Int = 0

    override fun invokeSuspend(o: Result<Any?>): Any? {
        result = o.value
        resumeFlags = resumeFlags or Int.MIN_VALUE
        return outer.buildHistory(null, this)
    }

}
