/*
 * Resumes a suspended ProfileFetchHandler.fetchProfile call: invokeSuspend stores the outcome,
 * sets the sign bit of label and calls fetchProfile again with a null first argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [ProfileFetchHandler.fetchProfile].
 */
class OwnerContinuation6(
    val owner: ProfileFetchHandler,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.fetchProfile(null, this)
    }
}
