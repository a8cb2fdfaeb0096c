/*
 * Serves as the continuation object for UpsellLoader.loadUpsells. invokeSuspend records the resume
 * result, ORs a flag into label and calls loadUpsells again with 0 and this object. No other code
 * here reads the remaining fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.order.order.Meal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class MenuOrderContinuation(
    val owner: UpsellLoader,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var offset: Int = 0
    var total: Int = 0
    var position: Int = 0
    var menu: Menu? = null
    var order: OrderEntity? = null
    var meal: Meal? = null
    var meals: List<*>? = null
    var items: ArrayList<Any?>? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps label's existing bits and sets only the top one, so every resume after the
        // first leaves label unchanged.
        this.label = this.label or 0x8000_0000.toInt()
        return (owner::loadUpsells as Function2<Int, Continuation<Any?>, Any?>).invoke(0, this)
    }
}
