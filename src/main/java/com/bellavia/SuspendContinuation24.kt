@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation24(
   val presenter: CurbsidePresenter,
   completion: ContinuationImpl
) : ContinuationImpl(completion) {
   var result: Any? = null
   var label: Int = 0

   /**
    * Stores the resumed value, then re-enters process with this object as its saved state.
    */
   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result.value
      // Sign bit marks a resumption, so process continues from its saved state.
      this.label = this.label or Int.MIN_VALUE
      return presenter.process(null, this)
   }
}
