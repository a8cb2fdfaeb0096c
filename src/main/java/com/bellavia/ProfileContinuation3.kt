/*
 * Holds the suspended state of LoginViewModel.handleProfile: profile, savedFlag and label keep its
 * locals and resume point. On resume, invokeSuspend stores the result, sets the top bit of label
 * and calls handleProfile again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProfileContinuation3(
  @JvmField val owner: LoginViewModel,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  @JvmField
  var profile: Profile? = null

  @JvmField
  var savedFlag: Boolean = false

  @JvmField
  var result: Any? = null

  @JvmField
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    this.label = label or Int.MIN_VALUE
    return owner.handleProfile(null, this)
  }
}
