/*
 * Stores the suspended state of MenuExclusionFilter.filterMenuItems: the resumed result, a label
 * and a results list. On resume it saves the value, sets the sign bit of label and calls
 * filterMenuItems again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Generated Resume Point */
class ResultContinuation10(
    @JvmField val outer: MenuExclusionFilter,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var results: List<*>? = null
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        label = label .or (Int.MIN_VALUE)
        return outer.filterMenuItems(null, this)
    }
}
