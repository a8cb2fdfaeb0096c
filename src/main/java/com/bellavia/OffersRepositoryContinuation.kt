/*
 * Continuation for OffersRepository.handle; on resumption it flags resumeState and re-invokes
 * handle through a function-reference cast, passing Unit and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OffersRepositoryContinuation : ContinuationImpl {
    var result: Any? = null
    var resumeState: Int = 0
    val owner: OffersRepository

    constructor(owner: OffersRepository, completion: ContinuationImpl?) : super(completion) {
        this.owner = owner
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Unlike the other continuations here, result keeps the whole Result wrapper rather than
        // its value.
        this.result = result
        val state = this.resumeState or Integer.MIN_VALUE
        this.resumeState = state
        return (this.owner::handle as Function2<Unit, Continuation<Any?>, Any?>).invoke(Unit, this)
    }
}
