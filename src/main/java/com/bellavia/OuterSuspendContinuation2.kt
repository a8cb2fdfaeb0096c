/*
 * Keeps the locals of AnalyticsTracker.fetchActiveOrders (tracker, key, value) plus result and
 * label across a suspension; resuming stores the result, sets label's sign bit and re-enters
 * fetchActiveOrders with 0 and this continuation.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OuterSuspendContinuation2 : ContinuationImpl {

	@JvmField
	val outer: AnalyticsTracker

	constructor(outer: AnalyticsTracker, completion: ContinuationImpl?) : super(completion) {
		this.outer = outer
	}

	@JvmField
	var tracker: AnalyticsTracker? = null

	@JvmField
	var key: String? = null

	@JvmField
	var value: Long = 0

	@JvmField
	var result: Any? = null

	@JvmField
	var label: Int = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		this.label = this.label or Integer.MIN_VALUE
		return outer.fetchActiveOrders(0, this)
	}
}
