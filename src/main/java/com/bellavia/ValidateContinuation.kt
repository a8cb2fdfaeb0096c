/*
 * Suspension state for AuthViewModel.validate. On resume it records the result, sets label's sign
 * bit and re-enters the static validate with the same owner and itself. savedFlag is an extra
 * boolean slot carried alongside result and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ValidateContinuation : ContinuationImpl {

    constructor(owner: AuthViewModel, completion: ContinuationImpl?) : super(completion) {
        this.owner = owner
    }

    @JvmField var savedFlag: Boolean = false
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField val owner: AuthViewModel

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return AuthViewModel.validate(owner, this)
    }
}
