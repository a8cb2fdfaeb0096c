/*
 * Saves the suspended state of OrderMenuItemLoader.getTopLevelMenuItem, holding a meal, a name, a
 * code and the resume value. invokeSuspend stores the result, sets the sign bit of stateBits to
 * mark a resume, and re-enters getTopLevelMenuItem with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Meal

import kotlin.coroutines.jvm.internal.ContinuationImpl

class MealSuspendContinuation(private val owner: OrderMenuItemLoader, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    internal var meal: Meal? = null
    internal var name: String? = null
    internal var code: String? = null
    internal var value: Any? = null
    internal var stateBits = 0
    override fun invokeSuspend(value: Result<Any?>): Any? =
        run {
            this.value = value
            stateBits = stateBits or Int.MIN_VALUE
            owner.getTopLevelMenuItem(null, this)
        }
}
