@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation85(
   val collector: StateFlow2,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
   var result: Any? = null
   var label: Int = 0

   /**
    * Stores the resumed value, then re-enters emit with this object so it can read result and
    * label.
    */
   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result.value
      // Sign bit marks a resumption, so emit continues from its saved state.
      this.label = this.label or Int.MIN_VALUE
      return collector.emit(null, this)
   }
}
