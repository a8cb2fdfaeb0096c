package com.bellavia

import kotlin.jvm.internal.Ref

/**
 * Evaluates the owner's condition for the referenced state at the given index.
 */
class ConditionCheck(
    val owner: ConditionOwner,
    val ref: Ref.ObjectRef<Any?>,
    val index: Int,
) : Checkable {
    /**
     * Throws ClassCastException if ref.element is not a ConditionState when checked.
     */
    override fun check(): Boolean =
        owner.evaluate(ref.element as ConditionState, index)
}
