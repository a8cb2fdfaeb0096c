/*
 * When resumed, this continuation keeps the resumed value, sets label's top bit and calls
 * owner.handle again, passing itself and null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInvokeContinuation3(
	val owner: SuspendingHandler, completion: ContinuationImpl?
) : ContinuationImpl(completion) {
	var result: Any? = null
	var label = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.value
		label = label or Int.MIN_VALUE
		return owner.handle(null, this)
	}
}
