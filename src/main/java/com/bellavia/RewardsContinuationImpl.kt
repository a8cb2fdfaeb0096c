/*
 * Stores each resume result in result and hands this object back to addPlainMeal, so the spilled
 * fields and label persist between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of AddMealInteractor.addPlainMeal; resuming re-enters that function with this continuation
class RewardsContinuationImpl(val interactor: AddMealInteractor, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
   var spilledValue: Any? = null
   var spilledFirstInt: Int = 0
   var spilledSecondInt: Int = 0
   var result: Result<Any?> = Result.success(null)
   var label: Int = 0

   override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      // ORing in Int.MIN_VALUE sets only the sign bit and leaves the lower bits of label unchanged
      // before re-entry.
      this.label = this.label or Int.MIN_VALUE
      return this.interactor.addPlainMeal(null, null, this)
   }
}
