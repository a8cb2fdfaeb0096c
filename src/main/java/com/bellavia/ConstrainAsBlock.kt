package com.bellavia

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstrainedReference
import kotlin.jvm.internal.Ref

final class ConstrainAsBlock(val targetRef: Ref.ObjectRef<ConstrainedReference>) :
    (ConstraintScope) -> Unit {

    /**
     * Starts this item after the target's end and pins its top to the parent's top with zero
     * margin.
     */
    override fun invoke(it: ConstraintScope) {
        val start = it.start
        val end = targetRef.element.end
        start.linkTo(end, Dp(12.0f))
        it.top.linkTo(it.parent.top)
    }
}
