/*
 * Resumption frame for a suspended MenuItemsUseCase.buildItems call, with a Meal field L$0 that
 * stays null until set. Each resume saves the result, sets the top bit of label, and calls
 * buildItems again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Meal
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MealContinuation(val `$meal`: MenuItemsUseCase, completion: ContinuationImpl?) :
        ContinuationImpl(completion) {
    var `L$0`: Meal? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return `$meal`.buildItems(null, this)
    }
}
