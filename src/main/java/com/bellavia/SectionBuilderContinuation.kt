/*
 * Holds the locals that SectionBuilder.build must keep across its suspension points, such as
 * partial lists, a loop index, counts and a flag, together with the value it resumes with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import java.util.ArrayList
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of [SectionBuilder.build]. */
class SectionBuilderContinuation(
    val owner: SectionBuilder,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var savedBuilder: SectionBuilder? = null
    var savedSource: SectionSource? = null
    var firstList: ArrayList<*>? = null
    var secondList: ArrayList<*>? = null
    var firstValue: Any? = null
    var secondValue: Any? = null
    var thirdValue: Any? = null
    var fourthValue: Any? = null
    var fifthValue: Any? = null
    var thirdList: ArrayList<*>? = null
    var savedFlag = false
    var savedIndex = 0
    var savedCount = 0
    var savedSize = 0
    var result: Any? = null

    override fun invokeSuspend(data: Result<Any?>): Any? {
        this.result = data.value
        // The sign bit marks this object as resumed, and build is then called with a null first
        // argument so that it restores its state from these fields.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.build(null, this)
    }
}
