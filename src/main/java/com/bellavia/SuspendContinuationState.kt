/*
 * Resumes ContactsRepository.registerSms after it suspends. The resumed value goes into result,
 * label gets its sign bit set, and registerSms is called again with null.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuationState(
    val owner: ContactsRepository,
    continuation: ContinuationImpl
) : kotlin.coroutines.jvm.internal.ContinuationImpl(continuation) {
    var state: RegisterSms? = null
    var key: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return owner.registerSms(null, this)
    }
}
