/*
 * Holds loadCards' suspended locals for PaymentCardsViewModel: two lists, a flag and a position.
 * On resume it stores the result and sets index's top bit. It then calls loadCards again with a
 * null String, false and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation8(
   val owner: PaymentCardsViewModel,
   completion: ContinuationImpl?
) : ContinuationImpl(completion) {
   var sourceList: ArrayList<Any?>? = null
   var targetList: ArrayList<Any?>? = null
   var flag: Boolean = false
   var position: Int = 0
   var result: Any? = null
   var index: Int = 0

   override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      this.index = this.index or Int.MIN_VALUE
      return PaymentCardsViewModel.loadCards(this.owner, null as String?, false, this)
   }
}
