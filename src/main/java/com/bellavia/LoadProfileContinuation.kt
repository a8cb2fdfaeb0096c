// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * On resume, invokeSuspend stores the result, sets the high bit of label and calls
 * ProfileService.loadProfile again with this object; the fields carry the profile and counters
 * across suspensions.
 */
internal class LoadProfileContinuation(
    val owner: ProfileService,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var profile: Profile? = null
    var index: Int = 0
    var count: Int = 0
    var attempt: Int = 0
    var step: Int = 0
    var retries: Int = 0

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        // Passing null with this continuation makes loadProfile continue from its stored label.
        return owner.loadProfile(null, this)
    }
}
