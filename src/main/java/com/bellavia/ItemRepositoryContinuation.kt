/*
 * Continuation for ItemRepository.handle; resumption stores the result's value, flags resumeState
 * and calls handle(null, this) again, while state, hasPrevious and hasNext are only declared here,
 * starting as null and false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ItemRepositoryContinuation : ContinuationImpl {
    @JvmField
    var state: PcmData? = null
    var hasPrevious: Boolean = false
    var hasNext: Boolean = false
    var result: Any? = null
    var resumeState: Int = 0
    val owner: ItemRepository

    constructor(owner: ItemRepository, completion: ContinuationImpl?) : super(completion) {
        this.owner = owner
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sign bit set, low bits kept: 3 becomes 0x80000003.
        val state = this.resumeState or Integer.MIN_VALUE
        this.resumeState = state
        return this.owner.handle(null, this)
    }
}
