package com.bellavia

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ConstraintAnchorLambda(
    private val anchorRef: Ref.ObjectRef<*>
) : Function1<ConstrainScope, Unit> {
    /**
     * Anchors the element to the referenced constraint. The reference must hold a ConstrainedLayoutReference by the time
     * this runs.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(
            ( anchorRef.element as ConstrainedLayoutReference ).end,
            Dp(12.0f)
        )
        scope.top.linkTo(
            scope.parent.top
        )
    }
}
