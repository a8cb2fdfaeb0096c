/*
 * Resumption state for a suspending StateProjector.emit call. When resumed, it stores the result
 * and calls emit again, passing itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation22(
	val projector: StateProjector,
	continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Setting the sign bit of label lets emit see that this continuation is resuming rather
		// than starting a fresh call.
		this.label = this.label or Int.MIN_VALUE
		return this.projector.emit(null, this)
	}
}
