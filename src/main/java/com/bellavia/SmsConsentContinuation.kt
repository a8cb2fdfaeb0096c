/*
 * Acts as the continuation for SmsConsentSyncUseCase.syncSmsConsent. It keeps the value it was
 * resumed with and a label, then calls that method again with itself so the method can carry on
 * from its last suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class SmsConsentContinuation(
    @JvmField public val owner: SmsConsentSyncUseCase,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    @JvmField public var flag: Boolean = false
    @JvmField public var result: Any? = null
    @JvmField public var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit of label marks this call as a resumption and not a fresh
        // invocation.
        label = label or Int.MIN_VALUE
        return (owner::syncSmsConsent as Function2<Boolean, Continuation<Any?>, Any?>).invoke(false, this)
    }
}
