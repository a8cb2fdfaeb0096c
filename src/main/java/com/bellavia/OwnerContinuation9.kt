/*
 * Resumption frame for UpdateUseCase.update: on resume it stores the result, ORs Int.MIN_VALUE
 * into label and calls update again with two nulls and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation9(val owner: UpdateUseCase, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.owner.update(null, null, this)
    }
}
