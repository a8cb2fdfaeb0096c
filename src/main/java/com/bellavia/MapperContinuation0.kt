package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapperContinuation0(
    val owner: SelectingFlowMapper,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null

    var labelBits: Int = 0

    override
    fun invokeSuspend(value: Any?): Any? {
        this.result = value
        // Sign bit marks a resumption so emit() continues its suspended run
        this.labelBits = labelBits or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
