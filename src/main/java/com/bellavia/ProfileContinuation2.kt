/*
 * Holds the locals of CheckoutUseCase.processProfile across suspension: a key, an ApiService, the
 * Profile, three ObjectRefs and three Int slots. On resume it stores the result, sets the sign bit
 * of label and re-enters processProfile.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ProfileContinuation2(
    val owner: CheckoutUseCase,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var key: String? = null
    var client: ApiService? = null
    var profile: Profile? = null
    var firstRef: Ref.ObjectRef<Any?>? = null
    var secondRef: Ref.ObjectRef<Any?>? = null
    var thirdRef: Ref.ObjectRef<Any?>? = null
    var stepA: Int = 0
    var stepB: Int = 0
    var stepC: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.processProfile(null, this)
    }
}
