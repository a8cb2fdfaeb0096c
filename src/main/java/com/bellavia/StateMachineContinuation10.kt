/*
 * Resumes a suspended ContactsRepository.load call: invokeSuspend stores the incoming result and
 * calls load again with a null first argument, passing itself so load can continue from the state
 * kept in these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation10(
    private val contactsRepository: ContactsRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var savedString: String? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return this.contactsRepository.load(null, this)
    }
}
