package com.bellavia

import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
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
        AnchorLinks.linkTo(start, end, 12, 4)
        AnchorLinks.linkToWithMargin(it.top, it.parent.top, 0.0f, 6)
    }
}
